/*
 * Stores the spinner's selection in the special-bets detail as a place number counted from 1. The
 * fragment lists "1. Platz" to "18. Platz" in order, so position 0 becomes place 1 and position 17
 * becomes place 18.
 */
package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

class PlacementListener implements AdapterView.OnItemSelectedListener {
	final SpecialBetsFragment specialBetsFragment;

	PlacementListener(SpecialBetsFragment specialBetsFragment) {
		this.specialBetsFragment = specialBetsFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Spinner positions start at 0, places at 1
		specialBetsFragment.specialBets.getSpecialBetsDetail().setPlacementNumber(position + 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
