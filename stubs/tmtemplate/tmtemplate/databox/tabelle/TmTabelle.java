// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.databox.tabelle;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumn;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;

/** Binds a JTable to a data table. */
public class TmTabelle {

	public static TabellenModell setTabMod(Controller controller, int tabellenNr, int variante, JTable table, PanelEinstellungListe_Filter_BenDef filter) {
		TabellenModell modell = new TabellenModell(controller, tabellenNr, variante, filter);
		table.setModel(modell);
		spaltenBreiten(modell, table);
		return modell;
	}

	private static void spaltenBreiten(TabellenModell modell, JTable table) {
		for (int i = 0; i < modell.getSpalten().size() && i < table.getColumnCount(); i++) {
			TabellenColumns.Spalte s = modell.getSpalten().get(i);
			TableColumn tc = table.getColumnModel().getColumn(i);
			tc.setPreferredWidth(s.breite);
			if (s.typ != 5) {
				DefaultTableCellRenderer r = new DefaultTableCellRenderer();
				r.setHorizontalAlignment(s.ausrichtung);
				tc.setCellRenderer(r);
			}
		}
	}

	/**
	 * A popup that shows or hides the columns of the layout (the choice is kept in the stored
	 * layout); the button, when given, opens it.
	 */
	public static JPopupMenu initEinstPopup(Controller controller, JButton einstButton, int tabellenNr, int variante, TabellenModell modell, JTable table) {
		JPopupMenu popup = new JPopupMenu();
		TabellenColumns tc = controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabellenNr, variante);
		if (tc != null) {
			for (TabellenColumns.Spalte s : tc.spalten) {
				JCheckBoxMenuItem item = new JCheckBoxMenuItem(controller.s(s.key), s.position >= 0);
				item.addActionListener(e -> {
					int max = -1;
					for (TabellenColumns.Spalte t : tc.spalten) {
						max = Math.max(max, t.position);
					}
					s.position = item.isSelected() ? max + 1 : -1;
					controller.getData().getTabellenSpalten().set(tc);
					modell.laden();
					modell.fireTableStructureChanged();
					spaltenBreiten(modell, table);
				});
				popup.add(item);
			}
		}
		if (einstButton != null) {
			einstButton.addActionListener(e -> popup.show(einstButton, 0, einstButton.getHeight()));
		}
		return popup;
	}

	/**
	 * A context menu on the table with the actions of the given buttons (null ones left out) and
	 * the settings popup; a double click presses the edit button.
	 */
	public static void setBE_und_DoppelClick(JTable table, JPopupMenu popup, JButton anlegenButton, String anlegenText, JButton loeschenButton, String loeschenText,
			JButton aendernButton, String aendernText, JButton einstButton, String einstText) {
		JPopupMenu menu = new JPopupMenu();
		menuEintrag(menu, anlegenButton, anlegenText);
		menuEintrag(menu, aendernButton, aendernText);
		menuEintrag(menu, loeschenButton, loeschenText);
		if (einstButton != null) {
			JMenuItem item = new JMenuItem(einstText);
			item.addActionListener(e -> popup.show(table, 0, 0));
			menu.add(item);
		}
		table.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				zeigen(e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				zeigen(e);
			}

			private void zeigen(MouseEvent e) {
				if (e.isPopupTrigger()) {
					menu.show(table, e.getX(), e.getY());
				}
			}

			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && aendernButton != null) {
					aendernButton.doClick();
				}
			}
		});
	}

	private static void menuEintrag(JPopupMenu menu, JButton button, String text) {
		if (button != null) {
			JMenuItem item = new JMenuItem(text);
			item.addActionListener(e -> button.doClick());
			menu.add(item);
		}
	}

	/** Reads the rows again and selects the given one. */
	public static void refreshTabelle(TabellenModell modell, DataboxZeile neuerOderGeaenderterDatensatz, JTable table) {
		modell.laden();
		modell.fireTableDataChanged();
		for (int i = 0; i < modell.getRowCount(); i++) {
			if (modell.getObjNachIndex(i) == neuerOderGeaenderterDatensatz) {
				table.setRowSelectionInterval(i, i);
				table.scrollRectToVisible(table.getCellRect(i, 0, true));
			}
		}
	}

	public static void setStyle(JTable table) {
		table.setFillsViewportHeight(true);
		table.getTableHeader().setReorderingAllowed(false);
	}
}
