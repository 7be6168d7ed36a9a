/*
 * Modal dialog that shows how many new recipes and comments the server reported and lets the user
 * import them. The constructor builds the form, centers it, fills in localized texts and the
 * counts, and tries to load an icon image. It does not show itself, so the caller must call
 * setVisible. The refresh button hands the parsed counts to RefreshListener, which imports them
 * and hides the dialog. Escape hides it through CloseListener.
 */
package dravirel.update;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import tmtemplate.Controller;
import tmtemplate.databox.images.ScalablePane;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmUtils;

public final class UpdateDialog extends javax.swing.JDialog implements TmListenersInterface {

	/**
	 * Becomes true only at the end of the constructor and is reported through isFormInitialisiert.
	 */
	private boolean formInitialized = false;
	/**
	 * The controller and the two parsed counts are package-private so that RefreshListener can
	 * read them.
	 */
	Controller controller;
	int newRecipes;
	int newComments;
	

	public UpdateDialog(Controller controller, String neueRezepte, String neueKommentare) {
		// The dialog is modal with the main window as owner, so setVisible(true) blocks its caller
		// until the dialog is hidden.
		super(controller.getGui(), true);
		refreshButton = new JButton();
		outerPanel = new JPanel();
		gridPanel = new JPanel();
		recipePanel = new JPanel();
		imagePanel = new JPanel();
		commentPanel = new JPanel();
		newRecipesLabel = new JLabel();
		newRecipesValueLabel = new JLabel();
		newCommentsLabel = new JLabel();
		newCommentsValueLabel = new JLabel();
		// Closing through the window frame disposes the dialog, whereas Escape only hides it.
		this.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);

		// This placeholder title and the label texts below are replaced later in this constructor
		// by localized strings and the passed counts.
		setTitle("Rechnungsposition ändern");
		// Loads the button icon from the root of the class path.
		refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
		refreshButton.setText("Aktualisieren");
		refreshButton.addActionListener(new RefreshListener(this));
		
        // One row with two equal cells: the image wrapper on the left and the count labels on the
        // right.
        gridPanel.setLayout(new GridLayout(1, 2));
		
        // Gives the empty image area a stretchable preferred size of 235 by 95. This layout is
        // replaced by a BorderLayout when the icon is loaded further down.
        javax.swing.GroupLayout imagePanelLayout = new javax.swing.GroupLayout(imagePanel);
		imagePanel.setLayout(imagePanelLayout);
		imagePanelLayout.setHorizontalGroup(
			imagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 235, Short.MAX_VALUE)
		);
		imagePanelLayout.setVerticalGroup(
			imagePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGap(0, 95, Short.MAX_VALUE)
		);

		javax.swing.GroupLayout recipePanelLayout = new javax.swing.GroupLayout(recipePanel);
		recipePanel.setLayout(recipePanelLayout);
		recipePanelLayout.setHorizontalGroup(
			recipePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(recipePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(imagePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);
		recipePanelLayout.setVerticalGroup(
			recipePanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(recipePanelLayout.createSequentialGroup()
				.addContainerGap()
				.addComponent(imagePanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addContainerGap())
		);

		gridPanel.add(recipePanel);

		newRecipesLabel.setText("Neue Rezepte:");

		newRecipesValueLabel.setText("jLabel3");

		newCommentsLabel.setText("Neue Kommentare:");

		newCommentsValueLabel.setText("jLabel4");

		// Labels sit right-aligned in one column and their values left-aligned in the next, with
		// each row aligned on the text baseline. The gap of 69 pads the bottom.
		javax.swing.GroupLayout commentPanelLayout = new javax.swing.GroupLayout(commentPanel);
		commentPanel.setLayout(commentPanelLayout);
		commentPanelLayout.setHorizontalGroup(
			commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(commentPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
					.addComponent(newCommentsLabel)
					.addComponent(newRecipesLabel))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
					.addComponent(newRecipesValueLabel)
					.addComponent(newCommentsValueLabel))
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		commentPanelLayout.setVerticalGroup(
			commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(commentPanelLayout.createSequentialGroup()
				.addContainerGap()
				.addGroup(commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(newRecipesLabel)
					.addComponent(newRecipesValueLabel))
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(commentPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
					.addComponent(newCommentsLabel)
					.addComponent(newCommentsValueLabel))
				.addContainerGap(69, Short.MAX_VALUE))
		);

		gridPanel.add(commentPanel);

		javax.swing.GroupLayout outerPanelLayout = new javax.swing.GroupLayout(outerPanel);
		outerPanel.setLayout(outerPanelLayout);
		outerPanelLayout.setHorizontalGroup(
			outerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(gridPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		// Fixes the outer panel's height at 121 pixels, so the grid cannot grow vertically.
		outerPanelLayout.setVerticalGroup(
			outerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(gridPanel, javax.swing.GroupLayout.PREFERRED_SIZE, 121, javax.swing.GroupLayout.PREFERRED_SIZE)
		);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// A flexible gap pushes the refresh button to the right edge, below the panel, at a fixed
		// height of 33.
		layout.setHorizontalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addComponent(outerPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(refreshButton)
				.addContainerGap())
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
			.addGroup(layout.createSequentialGroup()
				.addComponent(outerPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(refreshButton, javax.swing.GroupLayout.PREFERRED_SIZE, 33, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);

		// pack must come before the centering below, because getWidth and getHeight only hold the
		// real size once it has been computed.
		pack();
		CloseListener closeListener = new CloseListener(this);
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		// Pressing Escape anywhere in the focused dialog fires CloseListener.
		this.getRootPane().registerKeyboardAction(closeListener, escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		Toolkit kit = Toolkit.getDefaultToolkit();
		Dimension screenSize = kit.getScreenSize();
		int screenHeight = screenSize.height;
		int screenWidth = screenSize.width;
		// Centers the dialog on the screen: a 400 by 200 dialog on a 1920 by 1080 screen lands at
		// (760, 440).
		setLocation((screenWidth - this.getWidth()) / 2, (screenHeight - this.getHeight()) / 2);
		
		this.controller = controller;
		// The numeric counts, parsed by TmUtils.pars with 0 as second argument, go to
		// RefreshListener, while the labels show the raw strings.
		newRecipes = TmUtils.pars(neueRezepte, 0);
		newComments = TmUtils.pars(neueKommentare, 0);
		newRecipesValueLabel.setText(neueRezepte);
		newCommentsValueLabel.setText(neueKommentare);
		
		// Sprachsteuerung
		this.setTitle(controller.s("programm_aktualisieren"));
		newRecipesLabel.setText(controller.s("neue_rezepte")+":");
		newCommentsLabel.setText(controller.s("neue_kommentare")+":");
		refreshButton.setText(controller.s("aktualisieren"));
		

		// Any failure while loading the icon, such as a missing file, is printed, and the dialog
		// keeps the now empty image area.
		try {
			imagePanel.setLayout(new BorderLayout());
			imagePanel.removeAll();
			// Picks the image directory from the OS name. On macOS it is java.library.path
			// followed by ../Java, on Windows ./vorlagen, and otherwise the working directory. On
			// Linux, for example, the file is ./icon_reze_256.png.
			String os = System.getProperty("os.name").toLowerCase();
			String verz = ".";
			if (os.indexOf("mac") >= 0) {
				String s = System.getProperty("java.library.path");
				verz = s + java.io.File.separator + ".."+ java.io.File.separator +"Java";
			} else if (os.indexOf("win") >= 0) {
				verz = verz + java.io.File.separator + "vorlagen";
			} else if (os.indexOf("nix") >= 0 || os.indexOf("nux") >= 0 || os.indexOf("aix") > 0) {
			} else if (os.indexOf("sunos") >= 0) {
			}

			String imageName = verz + java.io.File.separator + "icon_reze_256.png";
			System.out.println(imageName);
			BufferedImage image = ImageIO.read(new File(imageName));
			ScalablePane sp = new ScalablePane(image);
			sp.setPreferredSize(new Dimension(30, 100));
			// BorderLayout places the pane in its center, which fills the panel.
			imagePanel.add(sp);
			imagePanel.repaint();
			// The dialog was already packed above, so these calls refresh the panel to show the
			// newly added image.
			imagePanel.updateUI();
			imagePanel.paintAll(imagePanel.getGraphics());
		} catch (Exception e) {
			e.printStackTrace();
		}

		formInitialized = true;
	}

	/**
	 * Reports whether the constructor has finished building the form.
	 */
	@Override
	public final boolean isFormInitialisiert() {
		return formInitialized;
	}

	@Override
	public final void feldeGeaendert(int idx) {
		formInitialized = false;
		formInitialized = true;
	}

	/**
	 * These components are created at the top of the constructor, before any layout refers to
	 * them.
	 */
	private JButton		refreshButton;
	private JLabel		newRecipesLabel;
	private JLabel		newCommentsLabel;
	private JLabel		newRecipesValueLabel;
	private JLabel		newCommentsValueLabel;
	private JPanel		outerPanel;
	private JPanel		gridPanel;
	private JPanel		commentPanel;
	private JPanel		recipePanel;
	private JPanel		imagePanel;

}
