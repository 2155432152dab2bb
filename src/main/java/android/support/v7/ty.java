package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

class ty implements AdapterView.OnItemSelectedListener {
	final tv a;

	ty(tv p) {
		a = p;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		// Spinner positions start at 0, places at 1
		a.af.getSpecialBetsDetail().setPlacementNumber(position + 1);
	}

	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
}
