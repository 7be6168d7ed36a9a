/*
 * Renders a table cell value as an image loaded from the controller's image directory, shrunk to
 * fit the row height and at most 295 pixels wide. One shared label is reconfigured and returned
 * for every cell, so each call has to set its icon and colors again.
 */
package dravirel.recipe;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Image;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.border.Border;
import javax.swing.table.DefaultTableCellRenderer;

import tmtemplate.Controller;

/**
 * Renders a table cell as an image from the image directory.
 */
public final class ImageCellRenderer extends DefaultTableCellRenderer {
  private Controller controller;
  /**
   * A single label serves as the rendering component for every cell; the hand cursor is set on it
   * once in the constructor.
   */
  private JLabel label = new JLabel();

  public ImageCellRenderer(Controller controller) {
    this.controller = controller;
    label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
  }

  @Override
  public final Component getTableCellRendererComponent(JTable table, Object value,
                                                 boolean isSelected, boolean hasFocus,
                                                 int row, int col) {
    Border border = BorderFactory.createEmptyBorder(0, 5, 0, 5);
    this.setBorder(border);

    String imageName = "";
    if (value instanceof String) {
      imageName = (String) value;
    }
    label.setText(" ");
    label.setOpaque(true);
    String filePath = controller.getImageVerz() + File.separator + imageName;

    ImageIcon icon = new ImageIcon(filePath);
    // Scales to fit the height first, keeping the aspect ratio: a 200x100 image with row height 45
    // has ratio 2 and becomes 80x40.
    if (icon.getIconHeight() > table.getRowHeight() - 5) {
      double ratio = (double) icon.getIconWidth() / icon.getIconHeight();
      icon.setImage(icon.getImage().getScaledInstance((int) ((table.getRowHeight() - 5) * ratio), 
          table.getRowHeight() - 5, Image.SCALE_DEFAULT));
    }
    // Then caps the width: a 600x100 image in a 200-pixel row has ratio 6 and becomes 295 wide and
    // 49 high.
    if (icon.getIconWidth() > 295) {
      double ratio = (double) icon.getIconWidth() / icon.getIconHeight();
      icon.setImage(icon.getImage().getScaledInstance(295, (int) (295.0 / ratio), 
          Image.SCALE_DEFAULT));
    }
    //Bild einfuegen
    label.setIcon(icon);
    // Follows the table's selection colors; the label was made opaque above so this background is
    // actually painted.
    if (isSelected) {
      label.setBackground(table.getSelectionBackground());
      label.setForeground(table.getSelectionForeground());
    } else {
      label.setBackground(table.getBackground());
      label.setForeground(table.getForeground());
    }
    return label;
  }
}
