package android.support.v7;

import android.text.Editable;
import android.text.TextWatcher;

class ua implements TextWatcher {
	final tv a;

	ua(tv p) {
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
		a.af.getSpecialBetsDetail().setViewer(s.toString());
	}
}
