/*
 * Form for creating or changing an ingredient row, made of a category combo and a name text field.
 * The constructor fills the combo for table 2220 through Databox_Combobox. setObjToGui then loads
 * a row into the form, sindEingabenKorrekt checks it, and setGuiToObj writes the form back into a
 * row in the same column order. A non-empty preset locks the combo on that category.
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

public final class IngredientEditPanel extends javax.swing.JPanel implements InterfacePanel_Edit {
  /**
   * Used for label texts, for loading the combo and for the error message.
   */
  private Controller controller;
  /**
   * Category to lock the combo to; an empty string leaves it free. It must not be null, because
   * setObjToGui calls isEmpty on it.
   */
  private String preset;

  public IngredientEditPanel(Controller controller, String preset) {
    // Runs first so the labels, field and combo exist before the lines below use them.
    initComponents();
    this.controller = controller;
    this.preset = preset;

    this.categoryLabel.setText(this.controller.s("kategorie") + ":");
    this.bezeichnungLabel.setText(this.controller.s("bezeichnung") + ":");

    // Clears the placeholder text set in initComponents.
    this.bezeichnungField.setText("");
    // Replaces the four placeholder items set in initComponents with entries loaded for table
    // 2220.
    Databox_Combobox.fillComboAusDatabox(this.controller, this.categoryCombo,
    2220,
    0,
    2);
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
    // Preset handling comes before the null check, so for a new entry with no row and preset "A",
    // the combo still shows "A" and stays locked.
    if (!this.preset.isEmpty()) {
      this.categoryCombo.setEnabled(false);
      TmUtils.setComboItem(this.preset, this.categoryCombo);
    }

    if (zeile == null) {
      return;
    }

    // For an existing row, column 0 overrides the preset selection while the combo remains
    // disabled.
    TmUtils.setComboItem(zeile.get(0), this.categoryCombo);
    this.bezeichnungField.setText(zeile.get(1));
  }

  @Override
  public void setGuiToObj(DataboxZeile zeile) {
    // Columns mirror setObjToGui: 0 receives the combo value and 1 the name, stored as typed
    // without trimming.
    zeile.set(0, TmUtils.getComboValue(this.categoryCombo));
    zeile.set(1, this.bezeichnungField.getText());
  }

  @Override
  public boolean sindEingabenKorrekt() {
    // Every check runs before anything is shown, so two empty fields produce one message that
    // lists both.
    FehlerMeldungController fehler = new FehlerMeldungController(this.controller);

    if (TmUtils.getComboValue(this.categoryCombo).isEmpty()) {
      fehler.addFehlerLeeresFeld(this.controller.s("kategorie"));
    }

    // Trimmed only for the check: a name of three spaces counts as empty, but setGuiToObj would
    // still store untrimmed text.
    if (this.bezeichnungField.getText().trim().isEmpty()) {
      fehler.addFehlerLeeresFeld(this.controller.s("bezeichnung"));
    }

    if (fehler.istFehlerhaft()) {
      // The message is shown here, so the caller only has to react to the false return.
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
    // Only the name field is registered with the listener; the combo is not.
    TmListeners.initEnterListener(listener, bezeichnungField);
  }

  // komponenten
  private javax.swing.JTextField bezeichnungField;
  private javax.swing.JLabel categoryLabel;
  private javax.swing.JLabel bezeichnungLabel;
  private javax.swing.JComboBox categoryCombo;

  /**
   * The placeholder label texts, field text and combo items set here are all replaced by the
   * constructor.
   */
  private void initComponents() {
    this.bezeichnungField = new javax.swing.JTextField();
    this.categoryLabel = new javax.swing.JLabel();
    this.bezeichnungLabel = new javax.swing.JLabel();
    this.categoryCombo = new javax.swing.JComboBox<>();

    this.bezeichnungField.setText("jTextField1");

    this.categoryLabel.setText("Kategorie:");

    this.bezeichnungLabel.setText("Zutat:");

    // Up to 16 entries are visible in the open list before it scrolls.
    this.categoryCombo.setMaximumRowCount(16);
    this.categoryCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    // Labels are right-aligned in one column and the field column stretches with the panel; the
    // name field prefers a width of 305.
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addContainerGap()
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(this.bezeichnungLabel)
            .addComponent(this.categoryLabel))
          .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(this.bezeichnungField, javax.swing.GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
            .addComponent(this.categoryCombo, 0, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          .addContainerGap())
    );
    // Rows are baseline-aligned, category above name, with spare height left below them.
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
          .addContainerGap()
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(this.categoryLabel)
            .addComponent(this.categoryCombo, javax.swing.GroupLayout.PREFERRED_SIZE,
              javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
          .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(this.bezeichnungLabel)
            .addComponent(this.bezeichnungField, javax.swing.GroupLayout.PREFERRED_SIZE,
              javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
          .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }
}
