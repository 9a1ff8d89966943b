/*
 * Checks AnimatedApplet through a Recording subclass that counts main() calls and keeps the colour
 * and font draw() receives. One test covers when the timed loop runs and stops; the other covers
 * how update() paints through an off-screen image.
 */
package peldadex.applet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JFrame;

import org.junit.After;
import org.junit.Test;

public class AnimatedAppletTest {
	static class Recording extends AnimatedApplet {
		/**
		 * Raised on the animation thread and read by the test thread, so volatile lets the test
		 * see the current count.
		 */
		volatile int cycles;
		Color drawnColor;
		Font drawnFont;

		public void main() {
			cycles++;
		}

		public void draw(Graphics g) {
			drawnColor = g.getColor();
			drawnFont = g.getFont();
			// A 2x2 square at the origin, so pixel (1,1) shows the colour draw() was given.
			g.fillRect(0, 0, 2, 2);
		}

		public void initVariables() {
		}
	}

	final Recording applet = new Recording();
	final JFrame frame = new JFrame();

	void show() {
		frame.add(applet);
		frame.setSize(200, 100);
		frame.setVisible(true);
	}

	@After
	public void close() {
		applet.stop();
		frame.dispose();
	}

	@Test
	public void startRunsMainEveryDelayOncePaintedUntilStop() throws Exception {
		applet.setDelay(10);
		applet.start();
		assertTrue(applet.isRunning());
		Thread.sleep(300);
		// At 10 ms, 300 ms would allow about 30 cycles, so zero means nothing ran before painting.
		assertEquals("main() before the applet is painted", 0, applet.cycles);

		show();
		Thread.sleep(1000);
		// Up to 100 cycles are possible in a second, so the bound of 20 leaves slack for timing.
		assertTrue("cycles in 1 s at 10 ms: " + applet.cycles, applet.cycles > 20);

		applet.stop();
		assertFalse(applet.isRunning());
		// Lets a cycle already under way finish before the count is taken.
		Thread.sleep(100);
		int stopped = applet.cycles;
		Thread.sleep(200);
		assertEquals(stopped, applet.cycles);
	}

	@Test
	public void updateDrawsThroughTheOffscreenImageInTheAppletsColoursAndFont() throws Exception {
		applet.update(null);
		assertNull("update(null) draws nothing", applet.drawnColor);

		final Font font = new Font(Font.SERIF, Font.BOLD, 20);
		applet.setForeground(Color.RED);
		applet.setBackground(Color.BLUE);
		applet.setFont(font);
		show();
		EventQueue.invokeAndWait(() -> {
			BufferedImage screen = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
			applet.update(screen.getGraphics());
			assertEquals(Color.RED, applet.drawnColor);
			assertEquals(font, applet.drawnFont);
			assertEquals(Color.RED.getRGB(), screen.getRGB(1, 1));

			applet.erase();
			applet.update(screen.getGraphics());
			assertEquals(Color.RED.getRGB(), screen.getRGB(1, 1));
			// (5,5) lies outside the 2x2 fill, so after erase() it holds the blue background.
			assertEquals(Color.BLUE.getRGB(), screen.getRGB(5, 5));

			// The off-screen image must follow the new size.
			applet.setSize(150, 60);
			applet.update(screen.getGraphics());
			assertEquals(150, applet.offImage.getWidth(null));
			assertEquals(60, applet.offImage.getHeight(null));
		});
	}
}
