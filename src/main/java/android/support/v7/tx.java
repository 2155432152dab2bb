package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

class tx implements AdapterView.OnItemSelectedListener {
	final tv a;

	tx(tv p) {
		a = p;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		a.af.getSpecialBetsDetail().setU23Sondertipp(a.af.getSpecialBetsDetail().getListU23SonderTipp().get(position).getName());
		a.af.getSpecialBetsDetail().setu23TippID(a.af.getSpecialBetsDetail().getListU23SonderTipp().get(position).getId());
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
