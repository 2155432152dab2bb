package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

/**
 * Copies the second relegated-team choice into the special-bets detail. The spinner position
 * indexes the shared team list, and both the team's name and its id are stored. Positions line up
 * because the fragment builds the spinner items from that list.
 */
class RelegatedTeam2Listener implements AdapterView.OnItemSelectedListener {
	final SpecialBetsFragment specialBetsFragment;

	RelegatedTeam2Listener(SpecialBetsFragment specialBetsFragment) {
		this.specialBetsFragment = specialBetsFragment;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		specialBetsFragment.specialBets.getSpecialBetsDetail().setRelegatedTeam2(specialBetsFragment.specialBets.getSpecialBetsDetail().getListTeams().get(position).getName());
		specialBetsFragment.specialBets.getSpecialBetsDetail().setRelegatedTeam2ID(specialBetsFragment.specialBets.getSpecialBetsDetail().getListTeams().get(position).getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
