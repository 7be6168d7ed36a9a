// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.startfenster;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.ImageIcon;
import javax.swing.JPanel;

/** Shows one image at its size. */
public class ImagePanel extends JPanel {

	private final Image image;

	public ImagePanel(Image image) {
		this.image = new ImageIcon(image).getImage();
		setPreferredSize(new Dimension(Math.max(1, this.image.getWidth(null)), Math.max(1, this.image.getHeight(null))));
	}

	@Override
	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		g.drawImage(image, 0, 0, this);
	}
}
