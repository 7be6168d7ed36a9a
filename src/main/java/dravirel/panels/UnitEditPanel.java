/*
 * Form for creating or changing a unit row, made of an ingredient combo and a unit text field. The
 * combo is loaded for table 2221, the same table number IngredientDetailPanel configures for its
 * list. After construction, setObjToGui loads a row and sindEingabenKorrekt validates the input.
 * setGuiToObj then writes column 0 from the combo and column 1 from the field, mirroring the load
 * order. A non-empty preset disables the combo and preselects that ingredient.
 */
package dravirel.panels;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmUtils;

public final class UnitEditPanel extends javax.swing.JPanel implements InterfacePanel_Edit {
  private Controller controller;
  /**
   * Ingredient to lock the combo to; an empty string means free choice. It must be non-null,
   * because setObjToGui calls isEmpty on it.
   */
  private String preset;

  public UnitEditPanel(Controller controller, String preset) {
    // Creates the components before the label, field and combo calls below use them.
    initComponents();
    this.controller = controller;
    this.preset = preset;

    this.zutatLabel.setText(this.controller.s("zutat") + ":");
    this.einheitLabel.setText(this.controller.s("einheit") + ":");

    // Drops the placeholder text set in initComponents.
    this.einheitField.setText("");
    // Swaps the four placeholder items for entries loaded for table 2221.
    Databox_Combobox.fillComboAusDatabox(this.controller, this.zutatCombo,
      2221,
      1,
      1);
  }

  /** Titel des Panels, wenn es zum editieren benutzt wird */
  @Override
  public String getPanelTitelEdit() {
    return "";
  }

  /** Titel des Panels, wenn es zum Anlegen benutzt wird */
  @Override
  public String getPanelTitelNew() {
    return "";
  }

  @Override
  public void setObjToGui(DataboxZeile zeile) {
    // Runs even for a null row, so a new entry opened with preset "P" shows "P" in a disabled
    // combo.
    if (!this.preset.isEmpty()) {
      this.zutatCombo.setEnabled(false);
      TmUtils.setComboItem(this.preset, this.zutatCombo);
    }

    if (zeile == null) {
      return;
    }

    // For an existing row, its column 0 replaces the preset selection, and the combo remains
    // disabled.
    TmUtils.setComboItem(zeile.get(0), this.zutatCombo);
    this.einheitField.setText(zeile.get(1));
  }

  @Override
  public void setGuiToObj(DataboxZeile zeile) {
    // Stores the unit text exactly as typed; the trim in sindEingabenKorrekt affects only the
    // check.
    zeile.set(0, TmUtils.getComboValue(this.zutatCombo));
    zeile.set(1, this.einheitField.getText());
  }

  @Override
  public boolean sindEingabenKorrekt() {
    // Both checks run before anything is reported, so an empty combo and an empty unit produce one
    // combined message.
    FehlerMeldungController fehler = new FehlerMeldungController(this.controller);

    if (TmUtils.getComboValue(this.zutatCombo).isEmpty()) {
      fehler.addFehlerLeeresFeld(this.controller.s("zutat"));
    }

    // Whitespace-only input, such as two spaces, is rejected as empty.
    if (this.einheitField.getText().trim().isEmpty()) {
      fehler.addFehlerLeeresFeld(this.controller.s("einheit"));
    }

    if (fehler.istFehlerhaft()) {
      // The message is shown here; the caller sees only the false result.
      fehler.showFehlermeldung();
      return false;
    }

    return true;
  }

  @Override
  public javax.swing.JPanel getPanel() {
    return this;
  }

  @Override
  public boolean tabEscFragen() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public String tabFrageTitle() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public String tabFrageMess() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public boolean tabEscClickSave() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void tabEscClickCancel() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void feldeGeaendert(int feldNr) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public boolean isFormInitialisiert() {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public void tabClose(int eventTyp) {
    throw new UnsupportedOperationException("Not supported yet.");
  }

  @Override
  public DataboxZeile getObj() { return null; }

  @Override
  public void setEnterKeyListener(IListener listener) {
    // Enter is wired to the unit field alone, not to the combo.
    TmListeners.initEnterListener(listener, einheitField);
  }

  // komponenten
  private javax.swing.JTextField einheitField;
  private javax.swing.JLabel zutatLabel;
  private javax.swing.JLabel einheitLabel;
  private javax.swing.JComboBox zutatCombo;

  private void initComponents() {
    this.einheitField = new javax.swing.JTextField();
    this.zutatLabel = new javax.swing.JLabel();
    this.einheitLabel = new javax.swing.JLabel();
    this.zutatCombo = new javax.swing.JComboBox<>();

    this.einheitField.setText("jTextField1");

    this.zutatLabel.setText("Zutat:");

    this.einheitLabel.setText("Einheit:");

    // Shows up to 16 entries before the open list scrolls.
    this.zutatCombo.setMaximumRowCount(16);
    this.zutatCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Right-aligned labels share one column and the fields stretch with the panel; the unit field
    // prefers a width of 321.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addContainerGap()
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(this.einheitLabel)
            .addComponent(this.zutatLabel))
          .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(this.einheitField, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
            .addComponent(this.zutatCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addContainerGap())
    );
    // The ingredient row sits above the unit row, both baseline-aligned, with extra height
    // gathered at the bottom.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addContainerGap()
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(this.zutatLabel)
            .addComponent(this.zutatCombo, javax.swing.GroupLayout.PREFERRED_SIZE,
              javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(this.einheitLabel)
            .addComponent(this.einheitField, javax.swing.GroupLayout.PREFERRED_SIZE,
              javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }
}
