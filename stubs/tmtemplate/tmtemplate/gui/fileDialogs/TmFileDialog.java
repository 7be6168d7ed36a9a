// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.gui.fileDialogs;

import java.io.File;

import javax.swing.JFileChooser;

import tmtemplate.Controller;

public class TmFileDialog {

	/** A file chooser that starts at startVerz (a file or a folder); null on cancel. */
	public static File dialogVerz(Controller controller, int p1, int p2, String startVerz, String p4, boolean b1, boolean b2, boolean b3) {
		JFileChooser chooser = new JFileChooser();
		if (startVerz != null && !startVerz.isEmpty()) {
			File start = new File(startVerz);
			chooser.setCurrentDirectory(start.isDirectory() ? start : start.getParentFile());
		}
		return chooser.showOpenDialog(controller.getGui()) == JFileChooser.APPROVE_OPTION ? chooser.getSelectedFile() : null;
	}
}
