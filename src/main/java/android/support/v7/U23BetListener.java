/*
 * Copies the U23 spinner choice into the loaded special bets: the name and the ID both come from
 * the same position of the U23 option list.
 */
package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

class U23BetListener implements AdapterView.OnItemSelectedListener {
	final SpecialBetsFragment specialBetsFragment;

	U23BetListener(SpecialBetsFragment specialBetsFragment) {
		this.specialBetsFragment = specialBetsFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// The position indexes the list directly, so the spinner must show the list in its order;
		// the test's position 5 writes the entry with ID 6.
		specialBetsFragment.specialBets.getSpecialBetsDetail().setU23Sondertipp(specialBetsFragment.specialBets.getSpecialBetsDetail().getListU23SonderTipp().get(position).getName());
		specialBetsFragment.specialBets.getSpecialBetsDetail().setU23TippID(specialBetsFragment.specialBets.getSpecialBetsDetail().getListU23SonderTipp().get(position).getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
