/*
 * Logs out on tap. It clears the stored user name, user key and avatar URL, then marks the session
 * as logged out. It then empties the name field, disables the logout button and selects and
 * highlights drawer item 1. Context and activity come from the LoginFragment, so that fragment's
 * onCreateView must have run first.
 */
package android.support.v7;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class LogoutClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;
	private final EditText userField;
	private final Button logoutButton;
	
	LogoutClickListener(LoginFragment loginFragment, EditText userField, Button logoutButton) {
		this.loginFragment = loginFragment;
		this.userField = userField;
		this.logoutButton = logoutButton;
	}
	
	@Override
	public void onClick(View v) {
		SessionPreferences.setUsername(loginFragment.context, "");
		SessionPreferences.setUserKey(loginFragment.context, "");
		SessionPreferences.setAvatarUrl(loginFragment.context, "");
		SessionPreferences.setLoggedIn(loginFragment.context, false);

		userField.setText("");
		logoutButton.setEnabled(false);
		loginFragment.activity.selectDrawerItem(1);
		loginFragment.activity.highlightDrawerItem(1);
	}
}
