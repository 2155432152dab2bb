/*
 * Copies a spinner choice into the special-bets detail. The selected position indexes the
 * goalgetter list, and both that entry's name and its id are stored.
 */
package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

class GoalgetterListener implements AdapterView.OnItemSelectedListener {
	final SpecialBetsFragment specialBetsFragment;

	GoalgetterListener(SpecialBetsFragment specialBetsFragment) {
		this.specialBetsFragment = specialBetsFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position must equal the list index. The fragment guarantees this by building the
		// spinner's items from this same list, in order.
		specialBetsFragment.specialBets.getSpecialBetsDetail().setGoalgetter(specialBetsFragment.specialBets.getSpecialBetsDetail().getListGoalgetter().get(position).getName());
		specialBetsFragment.specialBets.getSpecialBetsDetail().setGoalgetterID(specialBetsFragment.specialBets.getSpecialBetsDetail().getListGoalgetter().get(position).getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
