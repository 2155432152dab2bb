package android.support.v7;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * The login screen's third button: opens the portal's website in the browser.
 */
class LoginExtraButtonListener implements View.OnClickListener {
	final LoginFragment loginFragment;

	LoginExtraButtonListener(LoginFragment loginFragment) {
		this.loginFragment = loginFragment;
	}

	@Override
	public void onClick(View v) {
		loginFragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WebsiteClickListener.WEBSITE)));
	}
}
