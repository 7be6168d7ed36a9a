/*
 * Builds the main window. It registers the window with the controller first, then adds four tabs:
 * recipes, comments, profile and settings. A menu item opens a new profile dialog on each click.
 * The window is sized, centered and then maximized, and an update checker is started as the last
 * step.
 */
package dravirel.main;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTabbedPane;
import javax.swing.WindowConstants;

import dravirel.MainController;
import dravirel.profile.ProfilePanel;
import dravirel.rating.CommentsPanel;
import dravirel.recipe.RecipeTabPanel;
import dravirel.recipesettings.RecipeSettingsPanel;
import dravirel.update.UpdateChecker;

/**
 * Hauptfenster: Rezepte, Kommentare, Profil und Einstellungen als Reiter; das Menue legt ein
 * Profil an. Beim Start laeuft die Update-Pruefung im Hintergrund an.
 */
public final class RezeptFrame extends JFrame {

    private RecipeTabPanel rezeptePanel;

    public RezeptFrame(MainController controller, List languages) {
        super(controller.s("tm12_reze") + " " + controller.getProgramVersion());
        // Registered before any panel is built; ProfileDialog takes controller.getGui() as its
        // owner.
        controller.setGui(this);
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setIconImage(new ImageIcon(getClass().getResource("/Icon.png")).getImage());

        JTabbedPane tabbedPane = new JTabbedPane();
        rezeptePanel = new RecipeTabPanel(controller);
        tabbedPane.add(RecipeTabPanel.tabTitle, rezeptePanel);
        CommentsPanel commentsPanel = new CommentsPanel(controller, null);
        tabbedPane.add(CommentsPanel.title, commentsPanel);
        tabbedPane.add(controller.s("profil"), new ProfilePanel(controller));
        tabbedPane.add(controller.s("einstellungen"), new RecipeSettingsPanel(controller, null, new ArrayList()));
        getContentPane().add(tabbedPane, BorderLayout.CENTER);

        JMenuBar menuBar = new JMenuBar();
        JMenu menu = new JMenu(controller.s("profil"));
        JMenuItem profileItem = new JMenuItem(controller.s("profil_anlegen"));
        // A new dialog on each click, so the fields always start empty.
        profileItem.addActionListener(e -> new ProfileDialog(controller).setVisible(true));
        menu.add(profileItem);
        menuBar.add(menu);
        setJMenuBar(menuBar);

        // Sets the size and centered position used when the window is not maximized; the window is
        // then maximized.
        setSize(1200, 800);
        setLocationRelativeTo(null);
        setExtendedState(MAXIMIZED_BOTH);

        // Created last, once the window exists; the instance is not kept.
        new UpdateChecker(controller);
    }

    /**
     * Gives access to the recipes tab panel, as the tests use to open and refresh recipes.
     */
    public RecipeTabPanel getRezeptePanel() {
        return rezeptePanel;
    }
}
