package dravirel.recipe;

/**
 * step table mouse adapter
 *
 */
final class StepTableMouseAdapter extends java.awt.event.MouseAdapter {

	private RecipeStepPanel panel;
	
	StepTableMouseAdapter(RecipeStepPanel panel) {
		super();
		this.panel = panel;
	}

	@Override
	public final void mouseReleased(java.awt.event.MouseEvent evt) {
		// A double click opens the editor, as does any other release over column 1, so a double
		// click on column 1 calls it once.
		if(evt.getClickCount() == 2){
			this.panel.editSelectedStep();
		}
		int col = this.panel.stepTable.columnAtPoint( evt.getPoint() );
		if(col == 1 && evt.getClickCount() != 2)
			this.panel.editSelectedStep();
	}

}
