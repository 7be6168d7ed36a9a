/*
 * Shows a recipe's steps in a four-column table, with buttons to add, edit, delete and zoom and a
 * label showing the row count. The constructor builds the widgets. It then swaps the placeholder
 * model for a RecipeStepTableModel bound to the recipe id and sets column widths, renderers and a
 * stored row height. Each button gets a small listener that reaches back into the panel's
 * package-visible table, model, label, controller and recipe id. The add and edit dialogs call
 * back through listeners that refresh the table and the count.
 */
package dravirel.recipe;

import java.awt.Dimension;
import java.awt.Toolkit;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Panel for editing recipe steps of a recipe.
 */
public final class RecipeStepPanel extends JPanel {
	
	
	private JButton addButton;
	private JButton deleteButton;
	private JButton editButton;
	private JScrollPane tableScroll;
	/**
	 * Package-visible so the listeners can read its selection, row count and row height.
	 */
	JTable stepTable;
	/**
	 * Shows the step count as "[n]"; the listeners rewrite it after each change.
	 */
	JLabel countLabel;
	private JButton settingsButton;
	
	private JButton zoomInButton;
	private JButton zoomOutButton;
	
	
	/**
	 * Supplies translated texts, stored settings and the data store that the delete listener
	 * removes rows from.
	 */
	Controller controller;
	private InterfacePanel_Edit editPanel;
	private DataboxZeile recipeRow; 		// the current recipe element
	
	/**
	 * Identifies the recipe whose steps the model lists; it is passed to both the add and the edit
	 * dialogs.
	 */
	String recipeId;
	/**
	 * Replaces the placeholder model in the constructor; the listeners read rows from it and fire
	 * its change event.
	 */
	RecipeStepTableModel stepModel;
	
	/**
	 * Static, so each new panel overwrites the one value that all panels share.
	 */
	public static String stepsLabel;
	

	

	/**
	 * constructor
	 * @param controller	controller
	 * @param editPanel		the edit panel
	 * @param recipeRow		the current recipe element
	 * @param recipeId		the id of the recipe
	 */
	public RecipeStepPanel(Controller controller, InterfacePanel_Edit editPanel, DataboxZeile recipeRow, String recipeId) {
		// Must run first: it creates the buttons and table used below, and the German default
		// texts it sets are then replaced here by the controller's translations.
		initComponents();
		this.controller = controller;
		this.editPanel = editPanel;
		this.recipeRow = recipeRow;
		this.recipeId = recipeId;
		stepsLabel = controller.s("rezeptschritte");
		addButton.setText(controller.s("rezeptschritt"));
		addButton.setToolTipText(controller.s("rezeptschritt_hinzufuegen"));
		
		TmTabelle.setStyle(stepTable);
		
		// Column settings come after the model is set because JTable rebuilds its columns from a
		// new model, which would drop widths and renderers set earlier.
		stepModel = new RecipeStepTableModel(controller, recipeId);
		stepTable.setModel(stepModel);

		TableColumnModel tableColumnModel = stepTable.getColumnModel();

		// misc. column widths
		
		Toolkit toolkit = Toolkit.getDefaultToolkit();
		Dimension dimension = toolkit.getScreenSize();
		// The value column gets the screen width left after the other three columns and a further
		// 120 pixels; on a 1920-pixel screen that is 1920 - 50 - 500 - 250 - 120 = 1000.
		int valueColumnWidth = dimension.width - 50 - 500 - 250 - 120;
		
		// column 0
		DefaultTableCellRenderer centerRenderer =	new DefaultTableCellRenderer();
		centerRenderer.setHorizontalAlignment(JLabel.CENTER);
		tableColumnModel.getColumn(0).setPreferredWidth(50);
		tableColumnModel.getColumn(0).setCellRenderer(centerRenderer);
		
		// column 1
		tableColumnModel.getColumn(1).setPreferredWidth(500);
		ImageCellRenderer imageRenderer = new ImageCellRenderer(this.controller);
		tableColumnModel.getColumn(1).setCellRenderer(imageRenderer);
		
		// column 2
		tableColumnModel.getColumn(2).setPreferredWidth(250);
		DefaultTableCellRenderer topRenderer =	new DefaultTableCellRenderer();
		// One top-aligned renderer is shared by columns 2 and 3, so their text starts at the top
		// of tall rows.
		topRenderer.setVerticalAlignment(DefaultTableCellRenderer.TOP);
		tableColumnModel.getColumn(2).setCellRenderer(topRenderer);
		
		// column 3
		tableColumnModel.getColumn(3).setPreferredWidth(valueColumnWidth);
		tableColumnModel.getColumn(3).setCellRenderer(topRenderer);
		
		// A stored height of 0 counts as unset and falls back to 200; the zoom buttons write this
		// setting.
		int tableHeight = this.controller.getDBEinstellungInt("einstellung.rezepte.schritte.tab.height");
		if(tableHeight == 0)
			tableHeight = 200;
		stepTable.setRowHeight(tableHeight);
	}
	
	
	
	

	@SuppressWarnings("unchecked")
	private void initComponents() {

		//----------------
		// buttons
		//----------------
		
		addButton = new JButton();
		// The icons are looked up at the class path root; a missing file gives a null URL, and the
		// ImageIcon constructor then throws.
		addButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/add 24-24.png")));
		addButton.setText("Rezeptschritt"); // NOI18N
		addButton.setToolTipText("Rezeptschritt hinzufügen"); // NOI18N
		addButton.setName(""); // NOI18N
		// Each listener keeps only this panel and reads its fields on click, so it can be built
		// before the constructor sets the controller and the recipe id.
		addButton.addActionListener(new AddStepListener(this));

		deleteButton = new JButton();
		deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/delete_24-24.png"))); // NOI18N
		deleteButton.setToolTipText(""); // NOI18N
		deleteButton.addActionListener(new DeleteStepListener(this));

		editButton = new JButton();
		editButton.setIcon(new ImageIcon(getClass().getResource("/Edit 24-24.png"))); // NOI18N
		editButton.setToolTipText(""); // NOI18N
		editButton.addActionListener(new EditStepListener(this));
		
		//----------------------------
		// table
		//----------------------------
		
		tableScroll = new JScrollPane();
		stepTable = new JTable();
		// Placeholder model with four empty rows; the constructor replaces it with the recipe's
		// RecipeStepTableModel.
		stepTable.setModel(new StepTableModel(this, 
				new Object [][] {
						{null, null, null, null},
						{null, null, null, null},
						{null, null, null, null},
						{null, null, null, null}
				},
				new String [] {	"Title 1", "Title 2", "Title 3", "Title 4"	}
				)
		);
		// With auto-resize off, the preferred column widths hold, and a table wider than the view
		// scrolls sideways.
		stepTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		stepTable.setRowHeight(200);
		// Columns cannot be dragged, so the fixed indices used for renderers and by the mouse
		// adapter keep matching the model.
		stepTable.getTableHeader().setReorderingAllowed(false);
		// A release on the table opens the editor for a double click or for a click on column 1.
		stepTable.addMouseListener(new StepTableMouseAdapter(this));
		tableScroll.setViewportView(stepTable);
		stepTable.getAccessibleContext().setAccessibleName(""); // NOI18N
        
		countLabel = new JLabel();
		// Starts at [0]; the listeners rewrite it after the table changes.
		countLabel.setText("[0]"); // NOI18N

		settingsButton = new JButton();
		settingsButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/einst24.png"))); // NOI18N
		settingsButton.setToolTipText(""); // NOI18N
		settingsButton.addActionListener(new StepSettingsButtonListener(this));
		
		zoomInButton = new JButton();
		zoomInButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoomplus24.png"))); // NOI18N
		zoomInButton.addActionListener(new ZoomInListener(this));
		
		zoomOutButton = new JButton();
		zoomOutButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/zoomminus24.png"))); // NOI18N
		zoomOutButton.addActionListener(new ZoomOutListener(this));

		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// The table and the button row share the same left edge; the stretchable gap before the
		// count label pushes the label and the settings button to the right edge.
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
						layout.createSequentialGroup().addContainerGap()
								.addGroup(
										layout.createParallelGroup(
												GroupLayout.Alignment.LEADING)
												.addComponent(tableScroll,
														GroupLayout.DEFAULT_SIZE,
														1034, Short.MAX_VALUE)
												.addGroup(
														layout.createSequentialGroup()
																.addComponent(addButton)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(editButton,
																		GroupLayout.PREFERRED_SIZE,
																		33,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(deleteButton,
																		GroupLayout.PREFERRED_SIZE,
																		33,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(zoomInButton,
																		GroupLayout.PREFERRED_SIZE,
																		33,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(zoomOutButton,
																		GroupLayout.PREFERRED_SIZE,
																		33,
																		GroupLayout.PREFERRED_SIZE)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED,
																		GroupLayout.DEFAULT_SIZE,
																		Short.MAX_VALUE)
																.addComponent(countLabel)
																.addPreferredGap(
																		LayoutStyle.ComponentPlacement.RELATED)
																.addComponent(
																		settingsButton,
																		GroupLayout.PREFERRED_SIZE,
																		33,
																		GroupLayout.PREFERRED_SIZE)))
								.addContainerGap()));
		// A 14-pixel gap sits above the button row, the count label is set 9 pixels down to line
		// up with the buttons, and the table below takes all remaining height.
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
						.addGap(14, 14, 14)
						.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
										.addComponent(addButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
										.addComponent(editButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
										.addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
										.addComponent(settingsButton, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
										.addGroup(layout.createSequentialGroup()
												.addGap(9, 9, 9)
												.addComponent(countLabel)))
								.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
										.addComponent(zoomInButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
										.addComponent(zoomOutButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(tableScroll, GroupLayout.DEFAULT_SIZE, 289, Short.MAX_VALUE)
						.addContainerGap()));
	}

	

	/**
	 * start step editing
	 */
	final void editSelectedStep() {
		
		// With no row or several rows selected, the method returns without opening a dialog.
		int[] selectedRows = stepTable.getSelectedRows();
		if(selectedRows.length != 1)
			return;

		DataboxZeile databoxZeile = this.stepModel.rowAt(selectedRows[0]);
		// The position shown is 1-based, so the first row gets 1; the count listener redraws the
		// table once the dialog reports back.
		RecipeStepDialog recipeStepDialog = new RecipeStepDialog(this.controller, this.recipeId, databoxZeile, selectedRows[0] + 1, new StepCountListener(this));
		recipeStepDialog.setVisible(true);
		
	}
	
	

}
