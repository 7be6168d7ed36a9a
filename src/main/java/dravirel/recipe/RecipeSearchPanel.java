/*
 * Builds a Swing search screen for recipes: a filter form and a list of chosen ingredients on the
 * left, and a button bar above the recipe table on the right. Whenever a filter field reports a
 * change, applyFilter walks every row of data table 2200 and tests it against all filled-in fields
 * and the ingredient rows of tables 2205 and 2210. It passes the ids of the surviving rows to
 * filterConfig as one condition, and refreshTable then redraws recipeTable through TmTabelle and
 * updates the row count. The initialized flag blocks refreshes until the constructor has set up
 * controller, filterConfig and tableModel. The static ...ActionPerformed methods take the panel as
 * an argument, so the small listener classes built with the panel can route button clicks to them.
 */
package dravirel.recipe;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;
import javax.swing.table.DefaultTableModel;

import dravirel.panels.IngredientDetailPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.DialogPrintPdf;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmExportTabelle;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

/**
 * Implements InterfaceWaitCursor through setCursorWait and setCursorDefault, and
 * TmListenersInterface through isFormInitialisiert and feldeGeaendert; the TmListeners
 * registrations at the end of the constructor pass this panel as the target.
 */
public final class RecipeSearchPanel extends JPanel
   implements InterfaceWaitCursor, TmListenersInterface {

   /**
    * Supplies translated strings through s(key), number and date formatting, and the data tables
    * every filter reads. It is assigned only after the whole layout is built, so no code before
    * that point may use it.
    */
   protected Controller controller;
   InterfaceOpenReiter openTabCallback;
   /**
    * Set to true only as the constructor's last statement. refreshTable returns at once while it
    * is false, so change events fired during construction never reach applyFilter before
    * filterConfig exists.
    */
   private boolean initialized = false;
   /**
    * Holds the single id-list condition that applyFilter builds. removeAllBedingungen clears it at
    * the start of every rebuild, so each run starts from no conditions. The same object is handed
    * to TmTabelle.setTabMod.
    */
   private PanelEinstellungListe_Filter_BenDef filterConfig;
   /**
    * Returned by TmTabelle.setTabMod for recipeTable and null until then; refreshTable checks it
    * before redrawing.
    */
   TabellenModell tableModel = null;
   private JButton pdfButton;
   private JButton refreshButton;
   private JButton printButton;
   private JButton exportButton;
   private JCheckBox onlyListedCheckBox;
   private JComboBox purposeCombo;
   private JComboBox prepTypeCombo;
   private JComboBox difficultyCombo;
   private JComboBox categoryCombo;
   private JButton deleteButton;
   private JButton removeIngredientButton;
   private JButton editButton;
   private JButton previewRefreshButton;
   private JButton clearFilterButton;
   private JButton settingsButton;
   private JButton addButton;
   private JButton addIngredientButton;
   private JLabel resultCountLabel;
   /**
    * Package-visible, like recipeTable. Row i shows row i of data table 2205, and
    * removeIngredientButtonActionPerformed relies on that match when it deletes entries.
    */
   JTable ingredientTable;
   private JLabel tagsLabel;
   private JLabel rangeDashLabel1;
   private JLabel rangeDashLabel2;
   private JLabel cookingTimeLabel;
   private JLabel caloriesLabel;
   private JLabel searchLabel;
   private JLabel categoryLabel;
   private JLabel purposeLabel;
   private JLabel authorLabel;
   private JLabel prepTypeLabel;
   private JLabel difficultyLabel;
   private JPanel ingredientPanel;
   private JPanel filterPanel;
   private JPanel buttonPanel;
   private JPanel filterInnerPanel;
   private JScrollPane recipeScrollPane;
   private JScrollPane ingredientScrollPane;
   /**
    * Uses single selection. Print, PDF and export all take their content from this table.
    */
   JTable recipeTable;
   private JTextField tagsField;
   private JTextField searchField;
   private JTextField cookingTimeMinField;
   private JTextField cookingTimeMaxField;
   private JTextField caloriesMinField;
   private JTextField caloriesMaxField;
   private JTextField authorField;

   /**
    * Builds the panel in a fixed order: create the components, give them placeholder texts, lay
    * them out, translate the texts through the controller, load the filter and ingredient data,
    * build the table model, and register the change listeners last. aController must not be null,
    * because its s(...) calls start right after it is stored.
    */
   public RecipeSearchPanel(Controller aController, InterfaceOpenReiter callback) {

      recipeScrollPane = new JScrollPane();
      recipeTable = new JTable();
      buttonPanel = new JPanel();
      pdfButton = new JButton();
      exportButton = new JButton();
      printButton = new JButton();
      deleteButton = new JButton();
      editButton = new JButton();
      addButton = new JButton();
      settingsButton = new JButton();
      resultCountLabel = new JLabel();
      refreshButton = new JButton();
      filterPanel = new JPanel();
      filterInnerPanel = new JPanel();
      searchLabel = new JLabel();
      searchField = new JTextField();
      categoryLabel = new JLabel();
      purposeLabel = new JLabel();
      prepTypeLabel = new JLabel();
      difficultyLabel = new JLabel();
      categoryCombo = new JComboBox<>();
      purposeCombo = new JComboBox<>();
      prepTypeCombo = new JComboBox<>();
      difficultyCombo = new JComboBox<>();
      tagsLabel = new JLabel();
      cookingTimeLabel = new JLabel();
      caloriesLabel = new JLabel();
      authorLabel = new JLabel();
      tagsField = new JTextField();
      cookingTimeMinField = new JTextField();
      rangeDashLabel1 = new JLabel();
      cookingTimeMaxField = new JTextField();
      caloriesMinField = new JTextField();
      rangeDashLabel2 = new JLabel();
      caloriesMaxField = new JTextField();
      authorField = new JTextField();
      previewRefreshButton = new JButton();
      clearFilterButton = new JButton();
      ingredientPanel = new JPanel();
      ingredientScrollPane = new JScrollPane();
      ingredientTable = new JTable();
      addIngredientButton = new JButton();
      removeIngredientButton = new JButton();
      onlyListedCheckBox = new JCheckBox();

      // Placeholder rows and headers with four columns; recipeTable is later passed to
      // TmTabelle.setTabMod together with filterConfig.
      recipeTable.setModel(new javax.swing.table.DefaultTableModel(
         new Object[][]{
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null },
            { null, null, null, null}
         },
         new String[]{
            "Title 1", "Title 2", "Title 3", "Title 4"
         }
      ));
      recipeTable.setRowHeight(20);
      recipeTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
      recipeScrollPane.setViewportView(recipeTable);

      // Every icon is loaded from the classpath root. getResource returns null for a missing file,
      // and the ImageIcon URL constructor then throws, so each file name used here must exist
      // among the resources.
      pdfButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/pdf_24.png")));
      pdfButton.setToolTipText("");
      pdfButton.setFocusPainted(false);
      pdfButton.addActionListener(new PdfSaveListener(this));

      exportButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/export_24.png")));
      exportButton.setToolTipText("Exportieren");
      exportButton.setFocusPainted(false);
      exportButton.addActionListener(new TableExportListener(this));

      printButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/print 24-24.png")));
      printButton.setToolTipText("Drucken");
      printButton.setFocusPainted(false);
      printButton.setMaximumSize(new java.awt.Dimension(57, 33));
      printButton.setMinimumSize(new java.awt.Dimension(57, 33));
      printButton.setPreferredSize(new java.awt.Dimension(57, 33));
      printButton.addActionListener(new TablePrintListener(this));

      deleteButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/delete_24-24.png")));
      // Tooltips set here are placeholders. The constructor later replaces the delete, edit, add,
      // settings, refresh, print, export and PDF tooltips with translated texts.
      deleteButton.setToolTipText("Exportieren");
      deleteButton.addActionListener(new JournalDeleteButtonListener(this));

      editButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/Edit 24-24.png")));
      editButton.setToolTipText("Show treaty");
      editButton.addActionListener(new JournalEditButtonListener(this));

      addButton.setText("Anlegen");
      addButton.setToolTipText("");
      addButton.addActionListener(new JournalAddButtonListener(this));

      settingsButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/einst24.png")));
      settingsButton.setToolTipText("Columns setup");
      settingsButton.addActionListener(new JournalSettingsButtonListener(this));

      resultCountLabel.setHorizontalAlignment(SwingConstants.RIGHT);
      // Placeholder count text; it is replaced by the formatted row count of recipeTable near the
      // end of the constructor and on each refreshTable.
      resultCountLabel.setText("[5.444]");

      refreshButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/refresh_24.png")));
      refreshButton.setToolTipText("Show treaty");
      refreshButton.addActionListener(new JournalRefreshListener(this));

      // The buttons sit left to right in a fixed order. A gap that can grow up to Short.MAX_VALUE
      // pushes the 60-pixel count label and the settings button to the right edge.
      GroupLayout buttonLayout = new GroupLayout(buttonPanel);
      buttonPanel.setLayout(buttonLayout);
      buttonLayout.setHorizontalGroup(
         buttonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonLayout.createSequentialGroup()
               .addComponent(addButton)
               .addGap(7, 7, 7)
               .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               .addGap(7, 7, 7)
               .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               .addGap(7, 7, 7)
               .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, Short.MAX_VALUE)
               .addComponent(resultCountLabel, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
               .addGap(9, 9, 9)
               .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
               .addContainerGap())
      );
      // All buttons share one row; the container gap below takes up any extra height, so the row
      // stays at the top.
      buttonLayout.setVerticalGroup(
         buttonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, buttonLayout.createSequentialGroup()
               .addContainerGap()
               .addGroup(buttonLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(settingsButton)
                  .addGroup(buttonLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                     .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addComponent(editButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addComponent(resultCountLabel)
                     .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  )
               )
               .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
      );

      filterPanel.setBorder(BorderFactory.createTitledBorder("Filter"));

      searchLabel.setText("Suchbegriff:");

      // The "jTextField…" texts in this form are only placeholders; resetFilterFields overwrites
      // them with empty strings during construction.
      searchField.setText("jTextField2");

      categoryLabel.setText("Kategorie:");

      purposeLabel.setText("Zweck:");

      prepTypeLabel.setText("Zubereitungsart:");

      difficultyLabel.setText("Schwierigkeitsgrad:");

      // Placeholder items; resetFilterFields refills all four filter combos from data tables 2201
      // to 2204.
      categoryCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      categoryCombo.addActionListener(new CategoryComboListener(this));

      purposeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      purposeCombo.addActionListener(new PurposeComboListener(this));

      prepTypeCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      prepTypeCombo.addActionListener(new PrepTypeComboListener(this));

      difficultyCombo.setModel(new javax.swing.DefaultComboBoxModel<>(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      difficultyCombo.addActionListener(new DifficultyComboListener(this));

      tagsLabel.setText("Tags:");

      cookingTimeLabel.setText("Kochdauer:");

      caloriesLabel.setText("Kalorien:");

      authorLabel.setText("Autor des Rezepts:");

      tagsField.setText("jTextField1");

      cookingTimeMinField.setText("jTextField3");

      rangeDashLabel1.setText("-");

      cookingTimeMaxField.setText("jTextField4");

      caloriesMinField.setText("jTextField5");

      rangeDashLabel2.setText("-");

      caloriesMaxField.setText("jTextField6");

      authorField.setText("jTextField7");

      previewRefreshButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/refresh_24.png")));
      previewRefreshButton.setText("Vorschau aktualisieren");
      previewRefreshButton.setToolTipText("");
      previewRefreshButton.addActionListener(new PreviewRefreshListener(this));

      clearFilterButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/delete_24-24.png")));
      clearFilterButton.setToolTipText("Filter löschen");
      clearFilterButton.addActionListener(new ClearFilterListener(this));

      // Labels sit in one trailing-aligned column so their right edges line up, and fields sit in
      // a second column. Each min/max range field is fixed at 75 pixels, and the clear and preview
      // buttons are right-aligned beneath the fields.
      GroupLayout filterInnerLayout = new GroupLayout(filterInnerPanel);
      filterInnerPanel.setLayout(filterInnerLayout);
      filterInnerLayout.setHorizontalGroup(
         filterInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterInnerLayout.createSequentialGroup()
               .addContainerGap()
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(filterInnerLayout.createSequentialGroup()
                     .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                        .addComponent(authorLabel)
                        .addComponent(caloriesLabel)
                        .addComponent(cookingTimeLabel)
                        .addComponent(tagsLabel)
                        .addComponent(difficultyLabel)
                        .addComponent(prepTypeLabel)
                        .addComponent(purposeLabel)
                        .addComponent(categoryLabel)
                        .addComponent(searchLabel)
                     )
                     .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                     .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(searchField)
                        .addComponent(categoryCombo, 0, -1, Short.MAX_VALUE)
                        .addComponent(purposeCombo, 0, -1, Short.MAX_VALUE)
                        .addComponent(prepTypeCombo, 0, -1, Short.MAX_VALUE)
                        .addComponent(difficultyCombo, 0, -1, Short.MAX_VALUE)
                        .addComponent(tagsField)
                        .addGroup(filterInnerLayout.createSequentialGroup()
                           .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                              .addGroup(filterInnerLayout.createSequentialGroup()
                                 .addComponent(cookingTimeMinField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(rangeDashLabel1)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(cookingTimeMaxField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                              )
                              .addGroup(filterInnerLayout.createSequentialGroup()
                                 .addComponent(caloriesMinField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(rangeDashLabel2)
                                 .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                 .addComponent(caloriesMaxField, GroupLayout.PREFERRED_SIZE, 75, GroupLayout.PREFERRED_SIZE)
                              )
                           )
                           .addGap(0, 0, Short.MAX_VALUE)
                        )
                        .addComponent(authorField)
                     )
                  )
                  .addGroup(GroupLayout.Alignment.TRAILING, filterInnerLayout.createSequentialGroup()
                     .addGap(0, 0, Short.MAX_VALUE)
                     .addComponent(clearFilterButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                     .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                     .addComponent(previewRefreshButton)
                  )
               )
               .addContainerGap()
            )
      );
      // Each label and its field share a baseline-aligned row, stacked in the same order as the
      // labels in the horizontal group.
      filterInnerLayout.setVerticalGroup(
         filterInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(filterInnerLayout.createSequentialGroup()
               .addContainerGap()
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(searchLabel)
                  .addComponent(searchField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(categoryLabel)
                  .addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(purposeLabel)
                  .addComponent(purposeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(prepTypeLabel)
                  .addComponent(prepTypeCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(difficultyLabel)
                  .addComponent(difficultyCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(tagsLabel)
                  .addComponent(tagsField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(cookingTimeLabel)
                  .addComponent(cookingTimeMinField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(rangeDashLabel1)
                  .addComponent(cookingTimeMaxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(caloriesLabel)
                  .addComponent(caloriesMinField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                  .addComponent(rangeDashLabel2)
                  .addComponent(caloriesMaxField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                  .addComponent(authorLabel)
                  .addComponent(authorField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addGroup(filterInnerLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(previewRefreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addComponent(clearFilterButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               )
               .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
      );

      ingredientPanel.setBorder(BorderFactory.createTitledBorder("Verwendete Zutaten"));

      // IngredientTableModel receives the panel and one column. Its four null placeholder rows are
      // removed when the constructor calls reloadIngredientTable, which casts this model to
      // DefaultTableModel.
      ingredientTable.setModel(new IngredientTableModel(this,
         new Object[][]{
            { null },
            { null },
            { null },
            { null}
         },
         new String[]{
            "Zutaten"
         }
      ));
      ingredientTable.setRowHeight(20);
      ingredientTable.getTableHeader().setReorderingAllowed(false);
      ingredientScrollPane.setViewportView(ingredientTable);

      addIngredientButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/add 24-24.png")));
      addIngredientButton.setToolTipText("");
      addIngredientButton.addActionListener(new AddIngredientListener(this));

      removeIngredientButton.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/delete_24-24.png")));
      removeIngredientButton.setToolTipText("");
      removeIngredientButton.addActionListener(new RemoveIngredientListener(this));

      onlyListedCheckBox.setText("Nur angegebene Zutaten");

      GroupLayout ingredientPanelLayout = new GroupLayout(ingredientPanel);
      ingredientPanel.setLayout(ingredientPanelLayout);
      // The scroll pane prefers a width of 369 and can stretch. The checkbox and the add/remove
      // button pair sit left-aligned above it.
      ingredientPanelLayout.setHorizontalGroup(
         ingredientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(ingredientPanelLayout.createSequentialGroup()
               .addContainerGap()
               .addGroup(ingredientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(ingredientScrollPane, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE)
                  .addGroup(ingredientPanelLayout.createSequentialGroup()
                     .addGroup(ingredientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                        .addComponent(onlyListedCheckBox)
                        .addGroup(ingredientPanelLayout.createSequentialGroup()
                           .addComponent(addIngredientButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                           .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                           .addComponent(removeIngredientButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                        )
                     )
                     .addGap(0, 0, Short.MAX_VALUE)
                  )
               )
               .addContainerGap()
            )
      );
      // The scroll pane has minimum and preferred height 0 and an unlimited maximum, so it gets
      // whatever height remains below the checkbox and the buttons.
      ingredientPanelLayout.setVerticalGroup(
         ingredientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, ingredientPanelLayout.createSequentialGroup()
               .addContainerGap()
               .addComponent(onlyListedCheckBox)
               .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
               .addGroup(ingredientPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(removeIngredientButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                  .addComponent(addIngredientButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
               )
               .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(ingredientScrollPane, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
            )
      );

      javax.swing.GroupLayout filterPanelLayout = new javax.swing.GroupLayout(filterPanel);
      filterPanel.setLayout(filterPanelLayout);
      // The parallel group is not resizable, so filterInnerPanel and ingredientPanel both take the
      // width of the group, which is the wider of their preferred widths.
      filterPanelLayout.setHorizontalGroup(
         filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, filterPanelLayout.createSequentialGroup()
               .addGap(0, 0, Short.MAX_VALUE)
               .addGroup(filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                  .addComponent(filterInnerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addComponent(ingredientPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               )
            )
      );
      // filterInnerPanel keeps its preferred height, and ingredientPanel stretches to fill the
      // rest.
      filterPanelLayout.setVerticalGroup(
         filterPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(filterPanelLayout.createSequentialGroup()
               .addComponent(filterInnerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(ingredientPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .addContainerGap()
            )
      );

      javax.swing.GroupLayout panelLayout = new javax.swing.GroupLayout(this);
      this.setLayout(panelLayout);
      // filterPanel keeps its preferred width on the left. buttonPanel and recipeScrollPane share
      // the stretchable right column, with the table preferring 738 pixels.
      panelLayout.setHorizontalGroup(
         panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
               .addGap(7, 7, 7)
               .addComponent(filterPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
               .addGroup(panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                  .addComponent(buttonPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                  .addGroup(panelLayout.createSequentialGroup()
                     .addComponent(recipeScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 738, Short.MAX_VALUE)
                     .addContainerGap()
                  )
               )
            )
      );
      // Two independent vertical sequences: on the right the 53-pixel button bar sits above the
      // table, while filterPanel runs from the top gap down to the bottom.
      panelLayout.setVerticalGroup(
         panelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(panelLayout.createSequentialGroup()
               .addComponent(buttonPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 53, javax.swing.GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
               .addComponent(recipeScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 729, Short.MAX_VALUE)
            )
            .addGroup(panelLayout.createSequentialGroup()
               .addContainerGap()
               .addComponent(filterPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            )
      );

      // From here on controller is usable, and the s(key) calls below translate the labels, titles
      // and tooltips set above.
      this.controller = aController;
      openTabCallback = callback;

      addButton.setText(controller.s("anlegen"));

      refreshButton.setToolTipText(controller.s("aktualisieren"));
      printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
      exportButton.setToolTipText(controller.s("exportieren"));
      pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));

      // The titled border created earlier is fetched back and retitled in place. The cast holds
      // only while the border set on filterPanel stays a TitledBorder.
      TitledBorder tb = (TitledBorder) filterPanel.getBorder();
      tb.setTitle(controller.s("anzeigeparameter"));
      searchLabel.setText(controller.s("filterbegriff") + ":");
      categoryLabel.setText(controller.s("kategorie") + ":");
      purposeLabel.setText(controller.s("rezepttyp") + ":");
      prepTypeLabel.setText(controller.s("vorbereitungsart") + ":");
      difficultyLabel.setText(controller.s("schwierigkeitsgrad") + ":");
      tagsLabel.setText(controller.s("tags") + ":");
      cookingTimeLabel.setText(controller.s("kochdauer") + ":");
      caloriesLabel.setText(controller.s("kalorien") + ":");
      authorLabel.setText(controller.s("autor_des_rezeptes") + ":");

      previewRefreshButton.setText(controller.s("vorschau_aktualisieren"));
      clearFilterButton.setToolTipText(controller.s("filter_loeschen"));

      tb = (TitledBorder) ingredientPanel.getBorder();
      tb.setTitle(controller.s("verwendete_zutaten"));
      onlyListedCheckBox.setText(controller.s("nur_angegebene_zutaten"));
      ingredientTable.getColumnModel().getColumn(0).setHeaderValue(controller.s("zutaten"));

      // Order matters. The fields and combos are reset and the chosen-ingredient rows in data
      // table 2205 are cleared before the ingredient table is rebuilt from 2205, so the panel
      // starts without an ingredient filter.
      resetFilterFields();
      resetIngredientList();
      reloadIngredientTable();

      String addText = controller.s("anlegen");
      addButton.setToolTipText(addText);
      String deleteText = controller.s("loeschen");
      deleteButton.setToolTipText(deleteText);
      String editText = controller.s("aendern");
      editButton.setToolTipText(editText);
      String settingsText = controller.s("tabelleneinstellungen");
      settingsButton.setToolTipText(settingsText);

      // filterConfig must exist before applyFilter, which clears and refills it. applyFilter runs
      // even though initialized is still false, because it is called directly rather than through
      // refreshTable, so setTabMod receives a filterConfig that already holds the matching ids.
      filterConfig = new PanelEinstellungListe_Filter_BenDef(controller);
      applyFilter();
      tableModel = TmTabelle.setTabMod(controller, 2200, 0, recipeTable, filterConfig);

      addButton.addActionListener(new OpenTabListener(this));
      deleteButton.addActionListener(new DeleteEntriesListener(this, recipeTable));
      editButton.addActionListener(new OpenEntryListener(this, recipeTable));
      // Builds the settings popup for settingsButton from the same table id 2200, tableModel and
      // recipeTable.
      TmTabelle.initEinstPopup(controller, settingsButton, 2200, 0, tableModel, recipeTable);

      // A second popup, built without a button, is passed to setBE_und_DoppelClick together with
      // the four buttons and their tooltip texts for recipeTable.
      TmTabelle.setBE_und_DoppelClick(recipeTable, TmTabelle.initEinstPopup(controller, null, 2200, 0, tableModel, recipeTable),
         addButton, addText, deleteButton, deleteText, editButton, editText, settingsButton, settingsText);

      // Shows the initial row count, formatted by TmZahl, wrapped in square brackets; refreshTable
      // writes the same format later.
      if (resultCountLabel != null) {
         StringBuilder txt = new StringBuilder();
         txt.append("[").append(TmZahl.getZahlToString(controller, recipeTable.getRowCount())).append("]");
         resultCountLabel.setText(txt.toString());
      }

      // Every registration uses change id 0, the only id feldeGeaendert reacts to. The text fields
      // go through initEnterListener, and the combos and the checkbox go through initListener.
      TmListeners.initListener(this, categoryCombo, 0);
      TmListeners.initListener(this, purposeCombo, 0);
      TmListeners.initListener(this, prepTypeCombo, 0);
      TmListeners.initListener(this, difficultyCombo, 0);
      TmListeners.initEnterListener(this, tagsField, 0);
      TmListeners.initEnterListener(this, searchField, 0);
      TmListeners.initEnterListener(this, cookingTimeMinField, 0);
      TmListeners.initEnterListener(this, cookingTimeMaxField, 0);
      TmListeners.initEnterListener(this, caloriesMinField, 0);
      TmListeners.initEnterListener(this, caloriesMaxField, 0);
      TmListeners.initEnterListener(this, authorField, 0);
      TmListeners.initListener(this, onlyListedCheckBox, 0);

      // From this point refreshTable is allowed to run.
      initialized = true;
   }

   /**
    * Empties every text filter and refills the four combos from data tables 2201 to 2204 through
    * fillComboAusDatabox. It leaves the chosen ingredients alone (resetIngredientList handles
    * those) and does not refresh; callers run refreshTable themselves.
    */
   final void resetFilterFields() {
      searchField.setText("");
      Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 2201, 0, 2);
      Databox_Combobox.fillComboAusDatabox(controller, purposeCombo, 2202, 0, 2);
      Databox_Combobox.fillComboAusDatabox(controller, prepTypeCombo, 2203, 0, 2);
      Databox_Combobox.fillComboAusDatabox(controller, difficultyCombo, 2204, 0, 2);
      tagsField.setText("");
      cookingTimeMinField.setText("");
      cookingTimeMaxField.setText("");
      caloriesMinField.setText("");
      caloriesMaxField.setText("");
      authorField.setText("");
   }


   /**
    * Sets the wait cursor on the panel and both tables. applyFilter calls this before its loop and
    * setCursorDefault after it.
    */
   public final void setCursorWait() {
      this.applyCursor(new Cursor(Cursor.WAIT_CURSOR));
   }

   public final void setCursorDefault() {
      this.applyCursor(new Cursor(Cursor.DEFAULT_CURSOR));
   }



   /**
    * Runs applyFilter again and then redraws recipeTable through TmTabelle.refreshTabelle before
    * writing the new row count into the label. It does nothing until construction has finished,
    * and it skips the redraw if no table model exists yet.
    */
   public final void refreshTable() {
      if (!initialized) {
         return;
      }

      this.applyFilter();
      if (this.tableModel == null) {
         return;
      }

      TmTabelle.refreshTabelle(this.tableModel, null, recipeTable);
      this.resultCountLabel.setText("[" + TmZahl.getZahlToString(controller, recipeTable.getRowCount()) + "]");
   }



   // Collects the ids of all recipes matching the filter fields and hands them to the table filter.
   private void applyFilter() {
      setCursorWait();

      // Clearing first means the single condition added at the end reflects only the current
      // fields and ingredient list.
      this.filterConfig.removeAllBedingungen();
      List<String> liste = new ArrayList<>();
      // The label lets the ingredient checks in the inner loops jump straight to the next recipe
      // row with continue rows.
      rows:
      for (DataboxZeile zeile : controller.getData().getTabelle(2200, 0).getZeilen()) {

         // A row is dropped when the search text, compared upper-cased, appears nowhere in the
         // row's getAlleWerte text, or when a combo value is not contained in column 7, 8, 9 or
         // 10. An empty search text or an empty combo value filters nothing; for example, search
         // "soup" keeps a row whose values contain "Tomato Soup".
         if (((!searchField.getText().isEmpty() && !zeile.getAlleWerte(controller, 2200, 0).toUpperCase().contains(searchField.getText().toUpperCase()))
            || notContainsText(TmUtils.getComboValue(categoryCombo), zeile.get(7))
            || notContainsText(TmUtils.getComboValue(purposeCombo), zeile.get(8))
            || notContainsText(TmUtils.getComboValue(prepTypeCombo), zeile.get(9))
            || notContainsText(TmUtils.getComboValue(difficultyCombo), zeile.get(10)))) {
            continue;
         }

         // at least one of the entered tags must occur in the recipe's tags
         if (!tagsField.getText().isEmpty()) {
            // Commas and semicolons become spaces before the text is split on single spaces. For
            // example, "salt, pepper;garlic" becomes "salt  pepper garlic" and splits into salt,
            // an empty string, pepper and garlic; the empty entry is skipped below.
            String tagsText = tagsField.getText().trim().replaceAll(",", " ").replaceAll(";", " ");
            String[] tags = tagsText.split(" ");
            boolean match = false;
            for (int i = 0; i < tags.length; i++) {
               String tag = tags[i];
               // A case-insensitive substring test on column 11, so the tag "pep" also matches
               // "pepper".
               if (!tag.isEmpty() && zeile.get(11).toUpperCase().contains(tag.toUpperCase())) {
                  match = true;
                  break;
               }
            }

            if (!match) {
               continue;
            }
         }

         // Dots are removed from both bounds and from the row value before parsing, so "1.500" is
         // compared as "1500". Column 12 supplies the value here and column 13 in the next check.
         if (isOutOfRange(cookingTimeMinField.getText().replaceAll("\\.", ""),
            cookingTimeMaxField.getText().replaceAll("\\.", ""),
            zeile.get(12).replaceAll("\\.", ""))) {
            continue;
         }

         if (isOutOfRange(caloriesMinField.getText().replaceAll("\\.", ""),
            caloriesMaxField.getText().replaceAll("\\.", ""),
            zeile.get(13).replaceAll("\\.", ""))) {
            continue;
         }

         // Author text is searched in columns 16 and 17 joined by "#". For example, "abc" and
         // "def" give "abc#def", so "c#d" matches but "cd" does not reach across the two columns.
         if (notContainsText(authorField.getText(), zeile.get(16) + "#" + zeile.get(17))) {
            continue;
         }

         // Ingredient checks run only while data table 2205 has rows; the checkbox chooses between
         // the two rules.
         if (!controller.getData().getTabelle(2205, 0).getZeilen().isEmpty()) {
            if (onlyListedCheckBox.isSelected()) {
               // every ingredient of the recipe must be one of the chosen ingredients
               for (DataboxZeile ingZeile : controller.getData().getTabelle(2210, 0).getZeilen()) {
                  // Rows of data table 2210 belong to this recipe when their column 0 equals the
                  // recipe's column 4. Any such row whose ingredient in column 1 is not in the
                  // chosen list rejects the recipe, and a recipe with no linked rows passes. For
                  // example, chosen {egg, flour} rejects a recipe linked to egg and milk.
                  if (ingZeile.get(0).equals(zeile.get(4)) && !isIngredientListed(ingZeile.get(1))) {
                     continue rows;
                  }
               }
            } else {
               // every chosen ingredient must be used by the recipe
               boolean gefunden;
               // Each chosen name in column 0 of data table 2205 must appear among the recipe's
               // linked rows. For example, chosen {egg, flour} rejects a recipe linked only to
               // egg.
               for (DataboxZeile ingZeile : controller.getData().getTabelle(2205, 0).getZeilen()) {
                  String zutat = ingZeile.get(0);
                  gefunden = matchesIngredientEntry(zeile.get(4), zutat);
                  if (!gefunden) {
                     continue rows;
                  }
               }
            }
         }

         // The id is turned into a String because the condition list holds strings.
         liste.add(zeile.getId() + "");
      }

      // The list is added as one condition with -1 as its first argument. An empty list is added
      // too when no row matched.
      this.filterConfig.addBedingung(-1, liste);
      setCursorDefault();
   }

   /**
    * Scans data table 2210 for a row whose column 0 equals the recipe id exactly and whose column
    * 1 equals the name, ignoring case. Returns false when no such row exists.
    */
   private boolean matchesIngredientEntry(String rezeptUuid, String nameGesucht) {
      boolean gefunden = false;
      for (DataboxZeile ingZeile : controller.getData().getTabelle(2210, 0).getZeilen()) {
         if (ingZeile.get(0).equals(rezeptUuid) && ingZeile.get(1).equalsIgnoreCase(nameGesucht)) {
            gefunden = true;
            break;
         }
      }
      return gefunden;
   }

   /**
    * True when the name equals column 0 of any row in data table 2205, ignoring case; used by the
    * only-listed rule.
    */
   private boolean isIngredientListed(String name) {
      for (DataboxZeile ingZeile : controller.getData().getTabelle(2205, 0).getZeilen()) {
         String zutat = ingZeile.get(0);
         if (zutat.equalsIgnoreCase(name)) {
            return true;
         }
      }
      return false;
   }

   private void applyCursor(Cursor cursor) {
      setCursor(cursor);
      recipeTable.setCursor(cursor);
      ingredientTable.setCursor(cursor);
   }

   // Unparsable values count as out of range.
   private static boolean isOutOfRange(String min, String max, String wert) {
      // With both bounds empty no parsing happens, so even an empty or unparsable row value
      // passes. Once at least one bound is set, the row value is parsed first, and an exception
      // there excludes the row.
      if (min.isEmpty() && max.isEmpty()) {
         return false;
      }

      TmBetrag tmwert;
      try {
         tmwert = TmBetrag.getDbToTmbetrag(wert);
      } catch (Exception ex) {
         return true;
      }

      // An unparsable min excludes every row; otherwise the row is excluded when istKleiner is
      // true for the value against the min, as with min "10" and value "8".
      if (!min.isEmpty()) {
         TmBetrag tmmin;
         try {
            tmmin = TmBetrag.getDbToTmbetrag(min);
         } catch (Exception ex) {
            return true;
         }

         if (tmwert.istKleiner(tmmin)) {
            return true;
         }
      }

      // The max bound is handled the same way through istGroesse. Each bound is optional, so with
      // min "10" and an empty max only the min test applies.
      if (!max.isEmpty()) {
         TmBetrag tmmax;
         try {
            tmmax = TmBetrag.getDbToTmbetrag(max);
         } catch (Exception ex) {
            return true;
         }

         if (tmwert.istGroesse(tmmax)) {
            return true;
         }
      }

      return false;
   }


   /**
    * An empty search string never excludes anything. Otherwise the row is excluded when the
    * upper-cased value lacks the upper-cased substring. Both arguments must be non-null, because
    * isEmpty and toUpperCase are called on them.
    */
   private static boolean notContainsText(String substring, String value) {
      if (substring.isEmpty()) {
         return false;
      }

      if (!value.toUpperCase().contains(substring.toUpperCase())) {
         return true;
      }

      return false;
   }


   /**
    * Reports whether the constructor has finished.
    */
   public final boolean isFormInitialisiert() {
      return initialized;
   }

   /**
    * Only change id 0, which every registration in the constructor uses, triggers a refresh; any
    * other id is ignored.
    */
   public final void feldeGeaendert(int cid) {
      if (cid == 0) {
         refreshTable();
      }
   }

   /**
    * Styles the ingredient table through TmTabelle.setStyle and deletes every row of data table
    * 2205. The visible table stays unchanged until reloadIngredientTable runs.
    */
   final void resetIngredientList() {
      TmTabelle.setStyle(ingredientTable);
      controller.getData().removeAlleZeilen(2205);
   }

   /**
    * Empties the view model from the last row upward, so removeRow never shifts a row that is
    * still to be removed. It then adds one row per 2205 entry in list order, each prefixed with a
    * space. The cast requires the model on ingredientTable to be a DefaultTableModel.
    */
   final void reloadIngredientTable() {
      DefaultTableModel tabelle = (DefaultTableModel) ingredientTable.getModel();
      for (int i = tabelle.getRowCount() - 1; i >= 0; i--) {
         tabelle.removeRow(i);
      }

      for (DataboxZeile zeile : controller.getData().getTabelle(2205, 0).getZeilen()) {
         String[] zutat = new String[1];
         zutat[0] = " " + zeile.get(0);
         tabelle.addRow(zutat);
      }
   }

   /**
    * Builds a DialogPrintPdf over recipeTable with the translated "rezepte" title and saves it as
    * PDF; the print handler uses the same dialog with drucken.
    */
   static void pdfButtonActionPerformed(RecipeSearchPanel panel, ActionEvent event) {
      String titel = panel.controller.s("rezepte");
      DialogPrintPdf pdf = new DialogPrintPdf(panel.controller, panel.recipeTable, titel, panel);
      pdf.speichernAlsPdf();
   }

   static void exportButtonActionPerformed(RecipeSearchPanel panel, ActionEvent event) {
      // The title is the translated "rezepte" text plus the current date from TmDatum, separated
      // by one space.
      String titel = panel.controller.s("rezepte") + " " + TmDatum.getCurDatum(panel.controller);
      TmExportTabelle.export(panel.controller, panel.recipeTable, titel);
   }

   static void printButtonActionPerformed(RecipeSearchPanel panel, ActionEvent event) {
      String titel = panel.controller.s("rezepte");
      DialogPrintPdf pdf = new DialogPrintPdf(panel.controller, panel.recipeTable, titel, panel);
      pdf.drucken();
   }

   static void refreshButtonActionPerformed(RecipeSearchPanel panel, ActionEvent event) {
      panel.refreshTable();
   }

   static void previewRefreshButtonActionPerformed(RecipeSearchPanel panel, ActionEvent event) {
      panel.refreshTable();
   }

   /**
    * Full reset in this order: fields and combos, chosen ingredients, their table view, then a
    * refresh so the recipe table reflects the cleared filter.
    */
   static void clearFilterButtonActionPerformed(RecipeSearchPanel panel, ActionEvent event) {
      panel.resetFilterFields();
      panel.resetIngredientList();
      panel.reloadIngredientTable();
      panel.refreshTable();
   }

   // Opens the selection dialog for the ingredients used as filter.
   static void addIngredientButtonActionPerformed(RecipeSearchPanel panel, ActionEvent event) {
      PanelEinstellungListe_Filter_BenDef def = new PanelEinstellungListe_Filter_BenDef(panel.controller);
      IngredientDetailPanel detailPanel = new IngredientDetailPanel(panel.controller, "");
      PanelEinstellungListeConfig config = detailPanel.getConfig();
      // Hides the detail panel and the export, Dubl, PDF and print buttons and sizes the dialog
      // 650 by 600. FilterIngredientListener is built with this panel and passed to the dialog.
      config.setPanelDetailHide(true);
      config.setDialogSize(new Dimension(650, 600));
      config.setButtonExportHide(true);
      config.setButtonDublHide(true);
      config.setButtonPDFHide(true);
      config.setButtonPrintHide(true);
      DialogEinstellungenDict dict = new DialogEinstellungenDict(panel.controller,
         new PE_TAB(panel.controller, detailPanel, def), new FilterIngredientListener(panel));
      dict.setVisible(true);
   }

   static void removeIngredientButtonActionPerformed(RecipeSearchPanel panel, ActionEvent event) {
      // Selected view indices are used directly as indices into data table 2205's rows. This holds
      // because reloadIngredientTable adds the rows in list order.
      int[] selectedRows = panel.ingredientTable.getSelectedRows();
      if (selectedRows.length != 0) {
         // Walks the selection from the highest index down, so a removal never shifts an index
         // still to be processed. For example, with rows 1 and 3 selected, row 3 goes first and
         // row 1 stays in place.
         for (int i = selectedRows.length - 1; i >= 0; i--) {
            int row = selectedRows[i];
            // Skips any index past the end of the current list.
            if (row <= panel.controller.getData().getTabelle(2205, 0).getZeilen().size() - 1) {
               DataboxZeile zeile = panel.controller.getData().getTabelle(2205, 0).getZeilen().get(row);
               panel.controller.getData().remove(2205, zeile);
               // The table view and the recipe results are refreshed after each removal, and
               // refreshTable runs once more after the loop.
               panel.reloadIngredientTable();
               panel.refreshTable();
            }
         }
         panel.refreshTable();
      }
   }

}
