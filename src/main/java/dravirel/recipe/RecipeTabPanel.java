/*
 * Tabbed recipe panel: the first tab holds a search journal, and each opened recipe row gets its
 * own RecipePanel tab tracked in openTabs. Opening and renaming tabs is passed to TmTabReiter, and
 * table refreshes go to the search panel.
 */
package dravirel.recipe;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.reiter.TmTabReiter;

public final class RecipeTabPanel extends JPanel implements InterfaceOpenReiter {
  /**
   * Static, so each construction overwrites it and all instances share the last localized title.
   */
  public static String tabTitle;
  private Controller controller;
  private RecipeSearchPanel journalPanel;
  /**
   * Open recipe tabs in tab order; the journal tab is not in it, so tab index i maps to entry i -
   * 1.
   */
  private List openTabs = new ArrayList();
  private JTabbedPane tabbedPane;

  public RecipeTabPanel(Controller controller) {
    tabbedPane = new JTabbedPane();

    GroupLayout layout = new GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 300, Short.MAX_VALUE)
        );

    this.controller = controller;
    this.journalPanel = new RecipeSearchPanel(this.controller, this);
    // The journal is added first and so always holds tab index 0.
    tabbedPane.add(this.controller.s("journal"), this.journalPanel);
    
    tabTitle = this.controller.s("rezepte");
  }

  @Override
  public final void openTab(DataboxZeile zeile) {
    RecipePanel recipePanel = new RecipePanel(controller, this, zeile);
    TmTabReiter.openTab(zeile, openTabs, tabbedPane, recipePanel, 1);
  }

  @Override
  public final void refreshTabName(Component panel, String title) {
    TmTabReiter.refreshTabName(panel, title, tabbedPane);
  }

  @Override
  public final void refreshTabelle(DataboxZeile row) {
    // The row argument is ignored; the whole journal table is reloaded.
    this.journalPanel.refreshTable();
  }

  @Override
  public final void tabClose(int index) {
    // Tab 0 is the journal, so closing tab 3 removes openTabs entry 2; the panel is then removed
    // by object, not by index.
    InterfacePanel_Edit reiter = (InterfacePanel_Edit) openTabs.get(index - 1);
    openTabs.remove(reiter);
  }
}
