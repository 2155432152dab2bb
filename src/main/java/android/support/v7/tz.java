package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

class tz implements AdapterView.OnItemSelectedListener {
	final tv a;

	tz(tv p) {
		a = p;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		a.af.getSpecialBetsDetail().setGoalgetter(a.af.getSpecialBetsDetail().getListGoalgetter().get(position).getName());
		a.af.getSpecialBetsDetail().setGoalgetterID(a.af.getSpecialBetsDetail().getListGoalgetter().get(position).getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
