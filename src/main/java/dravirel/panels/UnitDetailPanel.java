/*
 * Read-only view of one selected row for table 2222, paired with a PanelEinstellungListeConfig
 * that tells the surrounding list how to present that table. The constructor creates the two
 * non-editable fields, empties them and fills the config returned by getConfig. Each call to
 * showDataboxZeile keeps the first row of its list and copies columns 0 and 1 into the fields, or
 * empties them when the list is empty. getPanelEinstellung_Edit supplies a new UnitEditPanel
 * carrying the same preset name.
 */
package dravirel.panels;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public final class UnitDetailPanel extends javax.swing.JPanel implements InterfacePanelEinstellungen_Detail {
  /**
   * Supplies the tree name through s and is handed on to each UnitEditPanel.
   */
  private Controller controller;
  private PanelEinstellungListeConfig listConfig;
  /**
   * Null until showDataboxZeile receives a non-empty list, and set back to null by an empty one.
   */
  private DataboxZeile currentRow;
  private String presetName;

  public UnitDetailPanel(Controller controller, String presetName) {
    this.listConfig = new PanelEinstellungListeConfig();
    this.controller = controller;
    this.presetName = presetName;
    // Must run before clearFields, which writes into the fields created here.
    initComponents();
    // Removes the placeholder texts; currentRow is still null, so nothing is refilled.
    clearFields();

    // Panel-Config zusammenstellen
    this.listConfig.setJtreeName(this.controller.s("einheit"));
    this.listConfig.setJtreeIcon("16_16/einheiten16.png");
    this.listConfig.setTabelleNummer(2222);
    this.listConfig.setTabellenVariante(0);
    this.listConfig.setFilter1Hide(false);
    this.listConfig.setFilter2Hide(true);
    // Matches showDataboxZeile, which displays at most one row.
    this.listConfig.setMultiSelect(false);
    this.listConfig.setButtonRefreshHide(true);
    this.listConfig.setPanelDetailHide(true);
  }

  @Override
  public InterfacePanel_Edit getPanelEinstellung_Edit() {
    // Panel Edit
    return new UnitEditPanel(this.controller, this.presetName);
  }

  @Override
  public void setPanelTabelle(PanelEinstellungListe panelTabelle) {
    // nicht implementiert
  }

  /**
   * Blanks both fields and shows currentRow again when one is set.
   */
  private void clearFields() {
    this.nameField.setText("");
    this.detailField.setText("");

    if (this.currentRow != null) {
      fillFields(this.currentRow);
    }
  }

  /**
   * Column 0 goes to the upper field and column 1 to the lower one; a null row leaves both
   * unchanged.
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
   * Creates two label/field rows whose fields are read-only, since this panel only displays.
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
    // Each label is followed directly by its field; the upper field prefers a width of 616 and may
    // grow to any width.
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
    // Cleared before the check so that a previous row never survives an empty list.
    this.currentRow = null;

    if (!databoxZeilen.isEmpty()) {
      // A non-null list is required; from a list of two rows only the first reaches the fields.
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
