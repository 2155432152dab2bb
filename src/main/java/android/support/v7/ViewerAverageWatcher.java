/*
 * After each edit, the viewer-average field's text is written into the loaded special bets detail;
 * the two earlier callbacks do nothing.
 */
package android.support.v7;

import android.text.Editable;
import android.text.TextWatcher;

class ViewerAverageWatcher implements TextWatcher {
	final SpecialBetsFragment specialBetsFragment;

	ViewerAverageWatcher(SpecialBetsFragment specialBetsFragment) {
		this.specialBetsFragment = specialBetsFragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Stored as the whole typed text, with no number check here.
		specialBetsFragment.specialBets.getSpecialBetsDetail().setViewer(s.toString());
	}
}
