package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

class ud implements AdapterView.OnItemSelectedListener {
	final tv a;

	ud(tv p) {
		a = p;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		a.af.getSpecialBetsDetail().setPromotedTeam2(a.af.getSpecialBetsDetail().getListTeams().get(position).getName());
		a.af.getSpecialBetsDetail().setPromotedTeam2ID(a.af.getSpecialBetsDetail().getListTeams().get(position).getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
