/*
 * Moves a black dot toward the mouse: the listener from initVariables records the pointer, main()
 * steps the dot one pixel per axis each cycle, and draw() paints it.
 */
package peldadex.intro2java.examples.day4;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import peldadex.applet.AnimatedApplet;

public class DemoApplet extends AnimatedApplet {
	int mousex, mousey, pointx, pointy;

	@Override
	public void draw(Graphics g) {
		g.setColor(Color.BLACK);
		// Nothing calls erase(), so earlier dots stay in the off-screen image and leave a trail.
		g.fillRect(pointx, pointy, 1, 1);
	}

	@Override
	public void initVariables() {
		addMouseMotionListener( new MouseMotionAdapter() {
			@Override
			public void mouseMoved(MouseEvent e){
				mousex = e.getX();
				mousey = e.getY();
			}
		});
	}

	@Override
	public void main() {
		// move the point one pixel per cycle towards the mouse
		if(mousex > pointx)
			pointx++;
		if(mousex < pointx)
			pointx--;
		if(mousey > pointy)
			pointy++;
		if(mousey < pointy)
			pointy--;

	}

}
