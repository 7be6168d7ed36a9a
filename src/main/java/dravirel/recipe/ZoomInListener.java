/*
 * Makes each table row 40 pixels taller per click, storing the new height as a setting before
 * applying it.
 */
package dravirel.recipe;

/**
 * zoom in listener
 *
 */
final class ZoomInListener implements java.awt.event.ActionListener {

	private RecipeStepPanel panel;
	
	ZoomInListener(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		int currentHeight = this.panel.stepTable.getRowHeight();
		// Growth stops above 1000: a row at 1000 becomes 1040, and any further click changes
		// nothing.
		if(currentHeight <= 1000){
			int newHeight = currentHeight + 40;
			this.panel.controller.setDBEinstellung("einstellung.rezepte.schritte.tab.height", newHeight);
			this.panel.stepTable.setRowHeight(newHeight);
		}
	}

	
}
