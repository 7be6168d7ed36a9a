/*
 * Builds the settings tree that the P base class displays, grouping panels under three localized
 * categories. createNodes assigns the inherited topTreeNode a localized root and uses
 * addEinstellungenPanelGroup in two forms: given a string, it creates and returns a category node;
 * given a panel, it adds that panel under the category passed in. The constructor only passes its
 * arguments on to P.
 */
package dravirel.recipesettings;

import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;

import dravirel.MainController;
import dravirel.panels.IngredientDetailPanel;
import dravirel.panels.UnitDetailPanel;

import tmtemplate.einstellungen.InterfaceOpenEinstellungenTab;
import tmtemplate.einstellungen.MyTreeNode;
import tmtemplate.einstellungen.P;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.PanelEinstellungenFormate;
import tmtemplate.einstellungen.miListe.PE_TAB;

public final class RecipeSettingsPanel extends P {

  public RecipeSettingsPanel(MainController mainController, InterfaceOpenEinstellungenTab interfaceOpenEinstellungenTab, List einstellungenPanelListe) {
    super(mainController, interfaceOpenEinstellungenTab, einstellungenPanelListe);
  }
  

  @Override
  protected final DefaultMutableTreeNode createNodes() {
    MyTreeNode category;

    topTreeNode = new MyTreeNode(
      controller.s("einstellungen"));

    category = addEinstellungenPanelGroup(topTreeNode, controller.s("allgemein"));

    addEinstellungenPanelGroup(category, new PanelEinstellungenFormate(controller));

    category = addEinstellungenPanelGroup(topTreeNode, controller.s("rezepte"));

    // Each dictionary tab gets a localized caption, its own numeric identifier, the same 0
    // argument and an icon path; the last PE_TAB argument is null throughout.
    addEinstellungenPanelGroup(category, new PE_TAB(controller, (new PE_TAB_Dict_Combo_Detail(controller, controller.s("kategorien"), 2201, 0, "16_16/Kategorien_16.png")),null));
    addEinstellungenPanelGroup(category, new PE_TAB(controller, (new PE_TAB_Dict_Combo_Detail(controller, controller.s("rezepttyp"), 2202, 0, "16_16/naznach16.png")),null));
    addEinstellungenPanelGroup(category, new PE_TAB(controller, (new PE_TAB_Dict_Combo_Detail(controller, controller.s("vorbereitungsart"), 2203, 0, "16_16/sposobprig16.png")),null));
    addEinstellungenPanelGroup(category, new PE_TAB(controller, (new PE_TAB_Dict_Combo_Detail(controller, controller.s("schwierigkeitsgrad"), 2204, 0, "16_16/slozhnost16.png")),null));

    category = addEinstellungenPanelGroup(topTreeNode, controller.s("zutaten"));

    addEinstellungenPanelGroup(category, new PE_TAB(controller, (new PE_TAB_Dict_Combo_Detail(controller, controller.s("kategorien"), 2220, 0, "16_16/Kategorien_16.png")),null));
    // Ingredients and units use their own panel classes instead of PE_TAB_Dict_Combo_Detail, each
    // created with an empty string.
    addEinstellungenPanelGroup(category, new PE_TAB(controller, (new IngredientDetailPanel(controller, "")),null));
    addEinstellungenPanelGroup(category, new PE_TAB(controller, (new UnitDetailPanel(controller, "")),null));

    return topTreeNode;
  }

}
