/*
 * When the dialog is clicked, whichever button was pressed, saves the board's progress with the
 * flag true and then restarts the owning panel's game.
 */
package com.mirorix.merge;

import android.content.DialogInterface;

	// confirms the restart dialog of the map panel
	class DialogClickListener implements DialogInterface.OnClickListener {

		@Override
		public void onClick(DialogInterface dialog, int whichButton) {
        	this.owner.game.getBoard().saveProgress(true);
			this.owner.game.restart();
		}
		
		DialogClickListener(MapPanel owner) {
			this.owner = owner;
		}

		final MapPanel owner;
	}
