/*
 * Checks that DemoApplet's point steps one pixel per axis per main() call toward the last mouse
 * position, and that draw() paints it black.
 */
package peldadex.intro2java.examples.day4;

import static org.junit.Assert.assertEquals;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class DemoAppletTest {
	static void moveMouse(DemoApplet applet, int x, int y) {
		// Sends a mouse-moved event at (x, y) straight to the applet, with no window shown.
		applet.dispatchEvent(new MouseEvent(applet, MouseEvent.MOUSE_MOVED, 0, 0, x, y, 0, false));
	}

	static void cycles(DemoApplet applet, int n, int x, int y) {
		for (int i = 0; i < n; i++)
			applet.main();
		assertEquals(x, applet.pointx);
		assertEquals(y, applet.pointy);
	}

	@Test
	public void pointWalksOnePixelPerCycleTowardTheMouseAndIsDrawnBlack() {
		DemoApplet applet = new DemoApplet();
		applet.init();
		moveMouse(applet, 3, 1);
		// One cycle gives (1,1); two more take x to 3 while y stays at the mouse's 1; a fourth
		// leaves the point where it is.
		cycles(applet, 1, 1, 1);
		cycles(applet, 2, 3, 1);
		cycles(applet, 1, 3, 1);
		moveMouse(applet, 2, 0);
		cycles(applet, 1, 2, 0);

		BufferedImage image = new BufferedImage(4, 4, BufferedImage.TYPE_INT_RGB);
		Graphics g = image.getGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 4, 4);
		// Red is the current colour, so a black pixel means draw() sets its own colour.
		g.setColor(Color.RED);
		applet.draw(g);
		assertEquals(Color.BLACK.getRGB(), image.getRGB(2, 0));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(3, 1));
	}
}
