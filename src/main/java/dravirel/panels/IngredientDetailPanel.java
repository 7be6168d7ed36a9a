/*
 * Shows one selected row read-only in two non-editable text fields, and describes through a
 * PanelEinstellungListeConfig how the surrounding list should present table 2221. The constructor
 * builds the widgets, labels them through controller.s, clears them and fills the config that
 * getConfig hands out. showDataboxZeile is the entry point for selection changes: it keeps the
 * first row it is given and copies its columns 0 and 1 into the fields. Editing happens in a fresh
 * IngredientEditPanel that getPanelEinstellung_Edit builds with the same preset name.
 */
package dravirel.panels;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public final class IngredientDetailPanel extends javax.swing.JPanel implements InterfacePanelEinstellungen_Detail {
  /**
   * Source of the localized label and tree texts, and passed to every edit panel this class
   * creates.
   */
  private Controller controller;
  private PanelEinstellungListeConfig listConfig;
  /**
   * Row on display, or null when the last list given to showDataboxZeile was empty.
   */
  private DataboxZeile currentRow;
  /**
   * Forwarded unchanged to each IngredientEditPanel.
   */
  private String presetName;

  public IngredientDetailPanel(Controller controller, String presetName) {
    this.listConfig = new PanelEinstellungListeConfig();
    this.controller = controller;
    this.presetName = presetName;
    // Must come before the label and field calls below, because initComponents is what creates
    // those components.
    initComponents();
    this.nameLabel.setText(this.controller.s("kategorie") + ":");
    this.detailLabel.setText(this.controller.s("bezeichnung") + ":");
    // Replaces the placeholder texts set in initComponents with empty text; currentRow is still
    // null here, so nothing is refilled.
    clearFields();

    // Panel-Config zusammenstellen
    this.listConfig.setJtreeName(this.controller.s("zutaten"));
    this.listConfig.setJtreeIcon("16_16/zutaten16.png");
    this.listConfig.setTabelleNummer(2221);
    this.listConfig.setTabellenVariante(0);
    this.listConfig.setFilter1Hide(false);
    this.listConfig.setFilter2Hide(true);
    // Single selection matches showDataboxZeile, which only ever displays the first row of its
    // list.
    this.listConfig.setMultiSelect(false);
    this.listConfig.setFeldNoDel(1);
    this.listConfig.setButtonRefreshHide(true);
    this.listConfig.setPanelDetailHide(true);
  }

  @Override
  public InterfacePanel_Edit getPanelEinstellung_Edit() {
    // Panel Edit
    return new IngredientEditPanel(this.controller, this.presetName);
  }

  @Override
  public void setPanelTabelle(PanelEinstellungListe panelTabelle) {
    // nicht implementiert
  }

  /**
   * Empties both fields, then shows currentRow again if one is held.
   */
  private void clearFields() {
    this.nameField.setText("");
    this.detailField.setText("");

    if (this.currentRow != null) {
      fillFields(this.currentRow);
    }
  }

  /**
   * Copies column 0 into the upper field and column 1 into the lower one; a null row leaves the
   * fields as they are.
   */
  private void fillFields(DataboxZeile zeile) {
    if (zeile == null) {
      return;
    }

    this.nameField.setText(zeile.get(0));
    this.detailField.setText(zeile.get(1));
  }

  // komponenten
  private javax.swing.JTextField detailField;
  private javax.swing.JLabel nameLabel;
  private javax.swing.JTextField nameField;
  private javax.swing.JLabel detailLabel;

  /**
   * Builds two label/field rows; the texts set here are placeholders that the constructor
   * overwrites.
   */
  private void initComponents() {
    this.nameLabel = new javax.swing.JLabel();
    this.nameField = new javax.swing.JTextField();
    this.detailLabel = new javax.swing.JLabel();
    this.detailField = new javax.swing.JTextField();

    this.nameLabel.setText("jLabel1");

    this.nameField.setEditable(false);
    this.nameField.setText("jTextField1");

    this.detailLabel.setText("jLabel2");

    this.detailField.setEditable(false);
    this.detailField.setText("jTextField2");

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Each label sits directly left of its field; the name field prefers a width of 616 and can
    // grow without limit as the panel widens.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addContainerGap()
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
              .addComponent(this.nameLabel)
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
              .addComponent(this.nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
            .addGroup(layout.createSequentialGroup()
              .addComponent(this.detailLabel)
              .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
              .addComponent(this.detailField)))
          .addContainerGap())
    );
    // The two rows are baseline-aligned and stacked at the top, with the closing gap absorbing any
    // extra height.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addContainerGap()
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(this.nameLabel)
            .addComponent(this.nameField, javax.swing.GroupLayout.PREFERRED_SIZE,
              javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(this.detailLabel)
            .addComponent(this.detailField, javax.swing.GroupLayout.PREFERRED_SIZE,
              javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }

  @Override
  public PanelEinstellungListeConfig getConfig() {
    return this.listConfig;
  }

  @Override
  public javax.swing.JPanel getPanel() {
    return this;
  }

  @Override
  public void showDataboxZeile(java.util.List databoxZeilen) {
    // Reset first so that an empty list leaves no earlier row behind.
    this.currentRow = null;

    if (!databoxZeilen.isEmpty()) {
      // Only index 0 is used: for a list of three rows the other two are ignored. The list must
      // not be null, since isEmpty is called on it.
      this.currentRow = (DataboxZeile) databoxZeilen.get(0);
    }

    if (this.currentRow == null) {
      // bisherige Werte entfernen
      clearFields();
      return;
    }

    // bisherige Daten anzeigen
    fillFields(this.currentRow);
  }
}
