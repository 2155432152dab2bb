package android.support.v7;

import android.text.Editable;
import android.text.TextWatcher;

class ub implements TextWatcher {
	final tv a;

	ub(tv p) {
		a = p;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		a.af.getSpecialBetsDetail().setGoalAgainst(s.toString());
	}
}
