// Stand-in for the missing tmtemplate framework, written from its callers in dravirel.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.Component;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.PE_TAB;

/** Settings: a tree on the left (pages with their list's icon), built once by createNodes(), the chosen page on the right. */
public abstract class P extends JPanel {

	protected Controller controller;
	protected MyTreeNode topTreeNode;
	private final Map<DefaultMutableTreeNode, JPanel> seiten = new HashMap<DefaultMutableTreeNode, JPanel>();
	private final List einstellungenPanelListe;
	private final JSplitPane split = new JSplitPane();

	public P(Controller controller, InterfaceOpenEinstellungenTab interfaceOpenEinstellungenTab, List einstellungenPanelListe) {
		super(new BorderLayout());
		this.controller = controller;
		this.einstellungenPanelListe = einstellungenPanelListe;
		JTree baum = new JTree(createNodes());
		baum.setCellRenderer(new DefaultTreeCellRenderer() {
			@Override
			public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
				super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
				JPanel seite = seiten.get(value);
				String icon = seite instanceof PE_TAB ? ((PE_TAB) seite).getConfig().getJtreeIcon() : null;
				URL bild = icon == null ? null : P.class.getResource("/" + icon);
				if (bild != null) {
					setIcon(new ImageIcon(bild));
				}
				return this;
			}
		});
		for (int i = 0; i < baum.getRowCount(); i++) {
			baum.expandRow(i);
		}
		baum.addTreeSelectionListener(e -> {
			JPanel seite = seiten.get(e.getPath().getLastPathComponent());
			int teiler = split.getDividerLocation();
			split.setRightComponent(seite != null ? seite : new JPanel());
			split.setDividerLocation(teiler);
		});
		split.setLeftComponent(new JScrollPane(baum));
		split.setRightComponent(new JPanel());
		split.setDividerLocation(230);
		add(split, BorderLayout.CENTER);
	}

	protected abstract DefaultMutableTreeNode createNodes();

	protected MyTreeNode addEinstellungenPanelGroup(DefaultMutableTreeNode parent, String gruppenTitel) {
		MyTreeNode knoten = new MyTreeNode(gruppenTitel);
		parent.add(knoten);
		return knoten;
	}

	/** A page under parent, labelled with its list's name or the formats title. */
	protected MyTreeNode addEinstellungenPanelGroup(DefaultMutableTreeNode parent, JPanel einstellungenPanel) {
		String titel = einstellungenPanel instanceof PE_TAB ? ((PE_TAB) einstellungenPanel).getTitel() : controller.s("formate");
		MyTreeNode knoten = addEinstellungenPanelGroup(parent, titel);
		seiten.put(knoten, einstellungenPanel);
		if (einstellungenPanelListe != null) {
			einstellungenPanelListe.add(einstellungenPanel);
		}
		return knoten;
	}
}
