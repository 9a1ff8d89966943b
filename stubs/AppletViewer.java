// Stand-in for the applet host (a browser's Java plug-in or appletviewer, which JDK 17 lacks):
// it creates the applet named by its one argument, puts it in a window, calls init() and start(),
// and stop() when the window closes. It is not part of the library or its jar.
import java.applet.Applet;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JFrame;

@SuppressWarnings("removal")
public class AppletViewer {
	public static void main(String[] args) throws Exception {
		final Applet applet = (Applet) Class.forName(args[0]).getDeclaredConstructor().newInstance();
		final JFrame frame = new JFrame(args[0]);
		frame.add(applet);
		frame.setSize(400, 300);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				// No destroy() follows, unlike appletviewer, which calls it.
				applet.stop();
				System.exit(0);
			}
		});
		applet.init();
		frame.setVisible(true);
		applet.start();
	}
}
