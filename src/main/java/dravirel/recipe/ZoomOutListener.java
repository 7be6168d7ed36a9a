/*
 * Makes rows 40 pixels shorter per click, saving the new height as a setting before applying it to
 * the table.
 */
package dravirel.recipe;

/**
 * zoom out listener
 *
 */
final class ZoomOutListener implements java.awt.event.ActionListener {

	private RecipeStepPanel panel;
	
	ZoomOutListener(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		int currentHeight = this.panel.stepTable.getRowHeight();
		// Heights below 60 are left as they are, so a click takes 60 down to 20 and a click at 59
		// does nothing.
		if(currentHeight >= 60){
			int newHeight = currentHeight - 40;
			this.panel.controller.setDBEinstellung("einstellung.rezepte.schritte.tab.height", newHeight);
			this.panel.stepTable.setRowHeight(newHeight);
		}
	}

	

	
	

}
