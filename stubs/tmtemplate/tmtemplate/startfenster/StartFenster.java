// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.startfenster;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JWindow;
import javax.swing.SwingConstants;

/** The splash window: the image and the version, shown until the main window is up. */
public class StartFenster {

	private final JWindow fenster = new JWindow();

	public StartFenster(String version, ImagePanel bild) {
		fenster.add(bild, BorderLayout.CENTER);
		fenster.add(new JLabel(version, SwingConstants.CENTER), BorderLayout.SOUTH);
		fenster.pack();
		fenster.setLocationRelativeTo(null);
		fenster.setVisible(true);
	}

	public void hideStartFenster() {
		fenster.dispose();
	}
}
