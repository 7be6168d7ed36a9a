// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.gui.reiter;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/** Closable edit tabs, one per row. */
public class TmTabReiter {

	/**
	 * Shows the tab of the row when one is open; else fills the panel from the row and adds it as
	 * a closable tab behind the ersterIndex fixed tabs.
	 */
	public static void openTab(DataboxZeile zeile, List offeneReiter, JTabbedPane tabbedPane, InterfacePanel_Edit panel, int ersterIndex) {
		for (Object o : offeneReiter) {
			InterfacePanel_Edit offen = (InterfacePanel_Edit) o;
			if (zeile != null && offen.getObj() == zeile) {
				tabbedPane.setSelectedComponent(offen.getPanel());
				return;
			}
		}
		panel.setObjToGui(zeile);
		String titel = zeile == null ? panel.getPanelTitelNew() : panel.getPanelTitelEdit();
		tabbedPane.addTab(titel, panel.getPanel());
		offeneReiter.add(panel);
		int index = tabbedPane.indexOfComponent(panel.getPanel());
		JPanel kopf = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
		kopf.setOpaque(false);
		kopf.add(new JLabel(titel));
		JButton schliessen = new JButton("x");
		schliessen.setBorder(null);
		schliessen.setContentAreaFilled(false);
		schliessen.addActionListener(e -> schliessen(panel, tabbedPane));
		kopf.add(schliessen);
		tabbedPane.setTabComponentAt(index, kopf);
		tabbedPane.setSelectedIndex(index);
	}

	/** Closes the tab; with unsaved changes (tabEscFragen false) it asks to save first. */
	public static void schliessen(InterfacePanel_Edit panel, JTabbedPane tabbedPane) {
		if (!panel.tabEscFragen()) {
			int antwort = JOptionPane.showConfirmDialog(tabbedPane, panel.tabFrageMess(), panel.tabFrageTitle(), JOptionPane.YES_NO_CANCEL_OPTION);
			if (antwort == JOptionPane.YES_OPTION) {
				if (!panel.tabEscClickSave()) {
					return;
				}
			} else if (antwort == JOptionPane.NO_OPTION) {
				panel.tabEscClickCancel();
			} else {
				return;
			}
		}
		int index = tabbedPane.indexOfComponent(panel.getPanel());
		panel.tabClose(index);
		tabbedPane.remove(index);
	}

	public static void refreshTabName(Component panel, String titel, JTabbedPane tabbedPane) {
		int index = tabbedPane.indexOfComponent(panel);
		if (index >= 0) {
			tabbedPane.setTitleAt(index, titel);
			Component kopf = tabbedPane.getTabComponentAt(index);
			if (kopf instanceof JPanel) {
				((JLabel) ((JPanel) kopf).getComponent(0)).setText(titel);
			}
		}
	}
}
