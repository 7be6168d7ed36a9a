/*
 * Modal dialog that creates or edits one ingredient row of a recipe, with category, name, amount
 * and unit fields. Without a row, construction opens an ingredient picker at once; with one, the
 * fields are loaded from it. Choosing a category refills names from table 2221, and choosing a
 * name refills units from table 2222, while a formReady flag keeps these refreshes from firing as
 * code rewrites the combos. Saving validates all fields, adds or updates the row in table 2210,
 * passes it to the listener and hides the dialog.
 */
package dravirel.recipe;

import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import dravirel.panels.IngredientDetailPanel;
import dravirel.panels.UnitDetailPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;

public final class IngredientDialog extends JDialog implements TmListenersInterface {
  /**
   * UUID of the owning recipe, written into column 0 of every saved row.
   */
  private String recipeUuid = "";
  /**
   * Row being edited; null means a new ingredient, and save replaces it with the inserted row so a
   * second save updates instead of adding again.
   */
  private DataboxZeile row;
  private IListener listener;
  /**
   * False during construction and while the refresh methods or feldeGeaendert run, so combo events
   * raised by code don't start further refreshes.
   */
  private boolean formReady = false;
  Controller controller;
  /**
   * Data table that save adds new rows to or updates existing rows in.
   */
  private int tableId = 2210;
  private JButton saveButton;
  private JButton cancelButton;
  private JButton categoryPickButton;
  private JButton namePickButton;
  private JButton unitPickButton;
  /**
   * Combos and the amount field are package-private, unlike the other components, so code
   * elsewhere in this package can reach them, as amountFieldFocusGained does.
   */
  JComboBox categoryCombo;
  JComboBox nameCombo;
  JComboBox unitCombo;
  private JLabel categoryLabel;
  private JLabel amountLabel;
  private JLabel nameLabel;
  private JPanel formPanel;
  JTextField amountField;

  public IngredientDialog(final Controller controller, String recipeUuid,
      DataboxZeile row, final IListener listener) {
    // Modal with the main GUI window as owner, so showing it blocks the caller until the dialog is
    // hidden.
    super(controller.getGui(), true);
    saveButton = new JButton();
    cancelButton = new JButton();
    formPanel = new JPanel();
    categoryLabel = new JLabel();
    amountField = new JTextField();
    amountLabel = new JLabel();
    nameLabel = new JLabel();
    categoryCombo = new JComboBox<>();
    nameCombo = new JComboBox<>();
    categoryPickButton = new JButton();
    namePickButton = new JButton();
    unitCombo = new JComboBox<>();
    unitPickButton = new JButton();

    // Closing through the window frame disposes the dialog, while save, cancel and escape only
    // hide it.
    setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Zutat");

    saveButton.setIcon(new ImageIcon(getClass().getResource("/save 24-24.png")));
    saveButton.setText("Speichern");
    saveButton.addActionListener(new SaveIngredientListener(this));

    cancelButton.setIcon(new ImageIcon(getClass().getResource("/cancel_24.png")));
    cancelButton.setText("Abbrechen");
    cancelButton.addActionListener(new CancelIngredientListener(this));

    categoryLabel.setText("Kategorie:");

    // This placeholder text, like the literal labels and items set here, is replaced further down
    // once the controller is stored.
    amountField.setText("jTextField2");
    amountField.addFocusListener(new AmountFocusListener(this));
    amountField.addKeyListener(new KeyPressedAdapter(this));

    amountLabel.setText("Anzahl:");

    nameLabel.setText("Bezeichnung:");

    categoryCombo.setMaximumRowCount(20);
    categoryCombo.setModel(new DefaultComboBoxModel<>(new String[] {"Item 1", "Item 2", "Item 3", 
        "Item 4" }));
    categoryCombo.addActionListener(new CategoryChangeListener(this));

    nameCombo.setMaximumRowCount(20);
    nameCombo.setModel(new DefaultComboBoxModel<>(new String[] {"Item 1", "Item 2", "Item 3", 
        "Item 4" }));
    nameCombo.addActionListener(new NameChangeListener(this));

    categoryPickButton.setText("auswählen...");
    categoryPickButton.addActionListener(new CategoryPickListener(this));

    namePickButton.setText("auswählen...");
    namePickButton.addActionListener(new NamePickListener(this));

    unitCombo.setMaximumRowCount(20);
    unitCombo.setModel(new DefaultComboBoxModel<>(new String[] {"Item 1", "Item 2", "Item 3", 
        "Item 4" }));

    unitPickButton.setText("auswählen...");
    unitPickButton.setToolTipText("");
    unitPickButton.addActionListener(new UnitPickListener(this));

    // Form grid: right-aligned labels, then the combos and amount field, then the pick buttons;
    // the amount field is fixed at 78 pixels and the unit combo takes the rest of that row.
    GroupLayout layout = new GroupLayout(formPanel);
    formPanel.setLayout(layout);
    layout.setHorizontalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                .addComponent(categoryLabel)
                .addComponent(amountLabel)
                .addComponent(nameLabel))
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                    .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 78, 
                        GroupLayout.PREFERRED_SIZE)
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(unitCombo, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addComponent(nameCombo, GroupLayout.Alignment.TRAILING, 0, 233, Short.MAX_VALUE)
                .addComponent(categoryCombo, GroupLayout.Alignment.TRAILING, 0, 
                    GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(categoryPickButton, GroupLayout.Alignment.TRAILING)
                    .addComponent(namePickButton, GroupLayout.Alignment.TRAILING))
                .addComponent(unitPickButton, GroupLayout.Alignment.TRAILING))
            .addContainerGap())
        );
    // Vertically three baseline-aligned rows: category, name, and amount with unit.
    layout.setVerticalGroup(
        layout.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(categoryLabel)
                .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(categoryPickButton))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(nameLabel)
                .addComponent(nameCombo, GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(namePickButton))
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(amountLabel)
                .addComponent(amountField, GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(unitCombo, GroupLayout.PREFERRED_SIZE, 
                    GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(unitPickButton))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    // Content pane stacks the form over a right-aligned save and cancel row, with both buttons
    // fixed at 33 pixels high.
    GroupLayout layout_1 = new GroupLayout(getContentPane());
    getContentPane().setLayout(layout_1);
    layout_1.setHorizontalGroup(
        layout_1.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addComponent(formPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, 
            Short.MAX_VALUE)
        .addGroup(GroupLayout.Alignment.TRAILING, layout_1.createSequentialGroup()
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(saveButton)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cancelButton)
            .addContainerGap())
        );
    layout_1.setVerticalGroup(
        layout_1.createParallelGroup(GroupLayout.Alignment.LEADING)
        .addGroup(layout_1.createSequentialGroup()
            .addComponent(formPanel, GroupLayout.PREFERRED_SIZE, 
                GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
            .addGroup(layout_1.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 
                    33, GroupLayout.PREFERRED_SIZE)
                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 
                    33, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

    // pack has to run before the centering below, which uses the packed width and height.
    pack();
    // Escape hides the dialog whenever any of its components has focus.
    EscapeCloseListener escapeListener = new EscapeCloseListener(this);
    KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
    getRootPane().registerKeyboardAction(escapeListener, keyStroke, 
        JComponent.WHEN_IN_FOCUSED_WINDOW);
    
    Toolkit toolkit = Toolkit.getDefaultToolkit();
    Dimension screenSize = toolkit.getScreenSize();
    // Centers on screen: a 400x200 dialog on a 1920x1080 screen lands at (760, 440).
    setLocation((screenSize.width - this.getWidth()) / 2, (screenSize.height - this.getHeight()) / 2);

    // Must be stored before openIngredientList runs below, since that method reads these fields.
    this.controller = controller;
    this.recipeUuid = recipeUuid;
    this.row = row;
    this.listener = listener;

    // Localized texts replace the literal ones set during layout.
    setTitle(controller.s("zutat"));
    categoryLabel.setText(controller.s("kategorie") + ":");
    nameLabel.setText(controller.s("bezeichnung") + ":");
    amountLabel.setText(controller.s("anzahl") + ":");
    categoryPickButton.setText(controller.s("auswaehlen..."));
    namePickButton.setText(controller.s("auswaehlen..."));
    unitPickButton.setText(controller.s("auswaehlen..."));
    saveButton.setText(controller.s("speichern"));
    cancelButton.setText(controller.s("abbrechen"));
    
    // Fills the category combo from data table 2220.
    Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 2220, 0, 2);

    // Name and unit lists start empty; the refresh methods fill them later from the chosen
    // category and name.
    nameCombo.removeAllItems();
    amountField.setText("");
    unitCombo.removeAllItems();
    
    // A new ingredient opens the picker right away, filtered by whatever category the combo shows
    // at this point.
    if (row == null) {
      this.openIngredientList();
    } else {
      // Reads the columns that fillRow writes: 1 name, 2 category, 3 amount, 4 unit; category is
      // set before name.
      TmUtils.setComboItem(row.get(2), categoryCombo); // category
      TmUtils.setComboItem(row.get(1), nameCombo); // name
      amountField.setText(row.get(3)); // amount
      TmUtils.setComboItem(row.get(4), unitCombo); // unit
    }
    
    // Code 0 here matches the case in feldeGeaendert that saves.
    TmListeners.initEnterListener(this, amountField, 0);

    // Only from here on do the combo handlers refresh dependent lists.
    formReady = true;
  }

  /**
   * Writes the form into columns 0 recipe UUID, 1 name, 2 category, 3 raw amount text and 4 unit,
   * the same layout the constructor reads back.
   */
  private void fillRow(DataboxZeile selectedRow) {
    selectedRow.set(0, recipeUuid);
    selectedRow.set(1, TmUtils.getComboValue(nameCombo));
    selectedRow.set(2, TmUtils.getComboValue(categoryCombo));
    selectedRow.set(3, amountField.getText());
    selectedRow.set(4, TmUtils.getComboValue(unitCombo));
  }
  
  /** 
   * Opens the ingredient dictionary dialog, filtered by the selected category.
   */
  final void openIngredientList() {
    PanelEinstellungListe_Filter_BenDef filterPanel 
        = new PanelEinstellungListe_Filter_BenDef(controller);
    String category = TmUtils.getComboValue(categoryCombo);
    // An empty category adds no condition on column 0.
    if (!category.isEmpty()) {
      filterPanel.addBedingung(0, category);
    }
    // The detail view and the export, duplicate, PDF and print buttons are hidden, leaving a plain
    // pick list.
    InterfacePanelEinstellungen_Detail panelDetail = new IngredientDetailPanel(controller, 
        category);
    PanelEinstellungListeConfig config = panelDetail.getConfig();
    config.setPanelDetailHide(true);
    config.setDialogSize(new Dimension(650, 600));
    config.setButtonExportHide(true);
    config.setButtonDublHide(true);
    config.setButtonPDFHide(true);
    config.setButtonPrintHide(true);
    PE_TAB miList = new PE_TAB(controller, panelDetail, filterPanel);
    DialogEinstellungenDict dialog = new DialogEinstellungenDict(
        controller, miList, new FilterComboListener(this, category));
    dialog.setVisible(true);
  }

  /**
   * Opens the category dictionary dialog.
   */
  final void openCategoryDictionary() {
    // Unlike the other two pickers this one has no filter panel and keeps the export, duplicate,
    // PDF and print buttons.
    InterfacePanelEinstellungen_Detail panelDetail = new PE_TAB_Dict_Combo_Detail(controller,
        controller.s("kategorie"), 2220, 0, null);
    PanelEinstellungListeConfig config = panelDetail.getConfig();
    config.setPanelDetailHide(true);
    config.setDialogSize(new Dimension(550, 600));
    PE_TAB miList = new PE_TAB(controller, panelDetail, null);
    DialogEinstellungenDict dialog = new DialogEinstellungenDict(
        controller, miList, new RefreshComboListener(this));
    dialog.setVisible(true);
  }

  /**
   * Opens the unit dictionary dialog, filtered by the selected ingredient.
   */
  final void openUnitEditor() {
    PanelEinstellungListe_Filter_BenDef filterPanel 
        = new PanelEinstellungListe_Filter_BenDef(controller);
    String name = TmUtils.getComboValue(nameCombo);
    // Unlike openIngredientList, the name condition is added even when the name is empty, and the
    // first filter control is hidden too.
    filterPanel.addBedingung(0, name);
    InterfacePanelEinstellungen_Detail panelDetail = new UnitDetailPanel(controller, name);
    PanelEinstellungListeConfig config = panelDetail.getConfig();
    config.setPanelDetailHide(true);
    config.setDialogSize(new Dimension(550, 600));
    config.setButtonExportHide(true);
    config.setButtonDublHide(true);
    config.setButtonPDFHide(true);
    config.setButtonPrintHide(true);
    config.setFilter1Hide(true);
    PE_TAB miList = new PE_TAB(controller, panelDetail, filterPanel);
    DialogEinstellungenDict dialog = new DialogEinstellungenDict(
        controller, miList, new ItemComboListener(this));
    dialog.setVisible(true);
  }

  /**
   * returns whether the form has been initialized
   * @return true if the form is initialized
   */
  public final boolean isFormInitialisiert() {
    return formReady;
  }

  @Override
  public final void feldeGeaendert(int c) {
    // formReady is cleared around the save so combo events during it start no refreshes; codes
    // other than 0 do nothing.
    formReady = false;
    switch (c) {
      case 0:
        this.save();
        break;
      default:
        break;
    }
    formReady = true;
  }

  final void refreshNameCombo() {
    // Lists every name in table 2221 whose column 0 equals the selected category, then resets the
    // selection through setComboItem; formReady stays false meanwhile so the unit refresh is not
    // triggered.
    formReady = false;
    String category = TmUtils.getComboValue(categoryCombo);
    nameCombo.removeAllItems();
    for (DataboxZeile zeile 
        : controller.getData().getTabelle(2221, 0).getZeilen()) {
      if (zeile.get(0).equals(category)) {
        nameCombo.addItem(zeile.get(1));
      }
    }
    TmUtils.setComboItem("", nameCombo);
    formReady = true;
  }

  final void refreshUnitCombo() {
    // Units come from table 2222 rows whose column 0 equals the selected name.
    formReady = false;
    String category = TmUtils.getComboValue(categoryCombo);
    String name = TmUtils.getComboValue(nameCombo);
    unitCombo.removeAllItems();
    for (DataboxZeile zeile 
        : controller.getData().getTabelle(2222, 0).getZeilen()) {
      if (zeile.get(0).equals(name)) {
        unitCombo.addItem(zeile.get(1));
      }
    }
    // When no row matches, every distinct unit in the table is offered: rows (Mehl,g), (Mehl,kg),
    // (Milch,ml) give g and kg for Mehl but g, kg and ml for an unknown name.
    if (unitCombo.getItemCount() == 0) {
      //no items found
      List<String> items = new ArrayList<>();
      for (DataboxZeile zeile 
          : controller.getData().getTabelle(2222, 0).getZeilen()) {
        if (!containsItem(items, zeile.get(1))) {
          items.add(zeile.get(1));
          unitCombo.addItem(zeile.get(1));
        }
      }
    }
    // Default unit is column 2 of the first table 2221 row matching both category and name, else
    // the localized "g".
    String defaultUnit = controller.s("g");
    for (DataboxZeile zeile 
        : controller.getData().getTabelle(2221, 0).getZeilen()) {
      if (zeile.get(0).equals(category) && zeile.get(1).equals(name)) {
        defaultUnit = zeile.get(2);
        break;
      }
    }
    TmUtils.setComboItem(defaultUnit, unitCombo);
    // Focus moves to the amount field so the quantity can be typed next.
    amountField.requestFocus();
    formReady = true;
  }
  
  /**
   * Returns whether the list contains an item.
   * @param list given list
   * @param stringToContain the string to find in the list
   * @return true if the item is in the list
   */
  private static boolean containsItem(List<String> list, String stringToContain) {
    // Linear scan with equals; because matching items go into the combo in the same step, each
    // unit appears once, in first-seen order.
    for (String item : list) {
      if (item.equals(stringToContain)) {
        return true;
      }
    }
    return false;
  }

  final void save() {
    // Collects every validation error before showing any, so all problems appear in one message.
    FehlerMeldungController fehlerC = new FehlerMeldungController(controller);
    if (TmUtils.getComboValue(nameCombo).isEmpty()) {
      fehlerC.addFehlerLeeresFeld(controller.s("zutat"));
    }
    // The amount is parsed without throwing and must compare greater, via istGroesse, than a
    // default-constructed TmBetrag.
    TmBetrag amount = TmBetrag.parseDbToTmbetrag_OhneException(amountField.getText());
    if (!amount.istGroesse(new TmBetrag())) {
      fehlerC.addFehlerInkorrektesFeld(controller.s("anzahl"));
    }
    if (TmUtils.getComboValue(categoryCombo).isEmpty()) {
      fehlerC.addFehlerLeeresFeld(controller.s("kategorie"));
    }
    if (TmUtils.getComboValue(unitCombo).isEmpty()) {
      fehlerC.addFehlerLeeresFeld(controller.s("einheit"));
    }
    
    boolean tabReady = true;
    if (fehlerC.istFehlerhaft()) {
      fehlerC.showFehlermeldung();
      tabReady = false;
    }

    if (tabReady) {
      // The wait cursor is set and reset only when validation passed.
      controller.setCursorWait();
      // A new row is created, filled and added, then kept in row so a later save updates it
      // instead of adding a duplicate.
      if (row == null) {
        DataboxZeile newRow = controller.newDto();
        this.fillRow(newRow);
        controller.getData().add(tableId, newRow);
        row = newRow;
      } else {
        this.fillRow(row);
        controller.getData().updateTabelle(tableId, row);
      }
      // The listener receives the row after it was written, before the dialog hides.
      listener.updateListener(row);
      setVisible(false);
      controller.setCursorDefault();
    }
  }
  /** Cancel button: hides the dialog. */
  static void cancelButtonActionPerformed(IngredientDialog dialog, ActionEvent e) {
    dialog.setVisible(false);
  }

  /** Category combo: refreshes the name combo once the form is ready. */
  static void categoryComboActionPerformed(IngredientDialog dialog, ActionEvent e) {
    // Guards against combo events raised during construction and inside the refresh methods, when
    // formReady is false.
    if (dialog.isFormInitialisiert()) {
      dialog.refreshNameCombo();
    }
  }

  /** Name combo: refreshes the unit combo once the form is ready. */
  static void nameComboActionPerformed(IngredientDialog dialog, ActionEvent e) {
    if (dialog.isFormInitialisiert()) {
      dialog.refreshUnitCombo();
    }
  }

  /** Category "auswaehlen...": opens the category dictionary. */
  static void categoryPickButtonActionPerformed(IngredientDialog dialog, ActionEvent e) {
    dialog.openCategoryDictionary();
  }

  /** Name "auswaehlen...": opens the ingredient list. */
  static void namePickButtonActionPerformed(IngredientDialog dialog, ActionEvent e) {
    dialog.openIngredientList();
  }

  /** Unit "auswaehlen...": opens the unit list. */
  static void unitPickButtonActionPerformed(IngredientDialog dialog, ActionEvent e) {
    dialog.openUnitEditor();
  }

  /** Amount field: selects its text. */
  static void amountFieldFocusGained(IngredientDialog dialog, FocusEvent e) {
    // Selecting all on focus lets typing replace the previous amount.
    dialog.amountField.selectAll();
  }
}
