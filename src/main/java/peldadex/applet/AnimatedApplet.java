package peldadex.applet;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JApplet;

/**
 * AnimatedApplet is a wrapper class for a "normal" JApplet, adding the ability
 * to run as an "always on" repeating algorithm, with the update calculation
 * seperated from the drawing. You may safely exchange "extends JApplet" with
 * "extends AnimatedApplet" and still be able to run in a browser window.
 *
 * Just implement this class, insert your algorithm code in the
 * main()-method, where you draw your visuals in draw() and you will have a
 * fuctional applet working
 *
 * All animation and double-buffering is handled for you
 */
public abstract class AnimatedApplet extends JApplet implements Runnable {
	/**
	 * The delay between each cycle of the applet. initialized to 100, giving 10
	 * cycles per seconds
	 */
	int delay = 100;
	Thread animatorThread;
	boolean frozen = true;
	Dimension offDimension;
	Image offImage;
	Graphics offGraphics;
	/**
	 * The background color of the Applet
	 */
	protected Color backColor = Color.white;
	protected Color foreColor = Color.black;
	protected Font font = null;
	protected boolean inited = false;

	/**
	 * Equals a C++ main() which is called continuously. The main-method
	 * contains the game- or algorithm logic.
	 *
	 * Must be implemented by the class creator
	 */
	public abstract void main();

	/**
	 * Draws the current applet in the off-screen buffer.
	 * @param g Graphics is provided for the creation of graphical objects
	 */
	public abstract void draw(Graphics g);

	/**
	 * Called from init(), for initialization of variables and
	 * pos.-/dimensions
	 */
	public abstract void initVariables();

	/**
	 * Applet initialization-method, sets the Applet as having the focus when
	 * loading, and calls initVariables.
	 */
	public void init() {
		this.setFocusable(true);
		this.requestFocusInWindow();
		initVariables();
	}

	/**
	 * Called when the applet begins to run. Creates and starts the animator
	 * thread if it doesn't exist
	 */
	public void start() {
		// After stop() has cleared the field, a fresh thread is created, since a finished Thread
		// cannot be started again.
		if (animatorThread == null)
			animatorThread = new Thread(this);

		animatorThread.start();
		frozen = false;
	}

	/**
	 * Called when the applet stops processing. Sets the animation _thread to
	 * null as a way to stop the animation
	 */
	public void stop() {
		// run() leaves its loop once this field no longer refers to the running thread. That is
		// checked after the current sleep ends.
		animatorThread = null;
		frozen = true;
	}

	/**
	 * Sets the delay between each cycle of the applet. Defaults to 100
	 * milliseconds.
	 *
	 * @param delay
	 *            The delay in Milliseconds
	 */
	public void setDelay(int delay) {
		this.delay = delay;
	}

	/**
	 * Called when animate thread is started up. The run method calls main()
	 * and update() on a regular basis
	 */
	public void run() {
		// Remember the starting time
		long startTime = System.currentTimeMillis();

		// While we are the current thread, update the screen, calculate
		// algorithm and sleep the calculated ms
		while (Thread.currentThread() == animatorThread) {
			// check if we have initialized
			if (inited) {
				main();
				update(this.getGraphics());
			}

			try {
				// Advancing a fixed schedule, rather than sleeping delay after each cycle, keeps
				// the average rate at one cycle per delay ms even when main() and drawing take
				// time.
				startTime += delay;
				// If a cycle overran its slot, the wait is clamped to zero because sleep rejects
				// negative values. Late cycles then run back to back until the schedule catches
				// up.
				Thread.sleep(Math.max(0, startTime - System.currentTimeMillis()));
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	/**
	 * Calls update for each repaint
	 */
	public void paint(Graphics g) {
		update(g);
	}

	/**
	 * First checks if the size of the applet window has changed and recreates
	 * the offScreenImage object as necessary. It then calls the applet's
	 * draw() method to update the offscreen image. Finally, it draws the
	 * offscreen image to the graphics context associated with the applet
	 *
	 * @param g The applet's graphics context
	 */
	public void update(Graphics g) {
		// getGraphics() returns null while the applet is not displayable, and the frame is then
		// skipped.
		if (g == null) {
			return;
		}
		offDimension = getSize();
		if ((offImage == null)
				|| (offImage.getWidth(null) != offDimension.width)
				|| (offImage.getHeight(null) != offDimension.height)) {
			offImage = createImage(offDimension.width, offDimension.height);
			offGraphics = offImage.getGraphics();
			// main() is only called once this first buffer exists, so main() and erase() can rely
			// on offGraphics.
			inited = true;
		}
		offGraphics.setColor(foreColor);
		if (this.font != null)
			offGraphics.setFont(this.font);

		draw(offGraphics);
		// The buffer is not cleared between frames, so draw() must call erase() to start from the
		// background color.
		g.drawImage(offImage, 0, 0, this);
	}

	@Override
	public void setBackground(Color c) {
		// Only stored for erase(). The component's own background is left unchanged.
		backColor = c;
	}

	@Override
	public void setForeground(Color c) {
		// Applied to the buffer before each draw().
		foreColor = c;
	}

	@Override
	public void setFont(Font f) {
		this.font = f;
	}

	/**
	 * Returns true if the applet has been started and not stopped
	 *
	 * @return True if the game is running
	 */
	public boolean isRunning() {
		return !frozen;
	}

	/**
	 * Erases the offscreen image, painting the graphics buffer with this
	 * applet's background color.
	 */
	public void erase() {
		// Saving and restoring the color keeps the foreground set before draw().
		Color temp = offGraphics.getColor();
		offGraphics.setColor(backColor);
		offGraphics.fillRect(0, 0, offDimension.width, offDimension.height);
		offGraphics.setColor(temp);
	}
}
