package android.support.v7;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

class LogoutClickListener implements View.OnClickListener {
	final LoginFragment logoutFragment;
	private final EditText userField;
	private final Button logoutButton;
	
	LogoutClickListener(LoginFragment logoutFragment, EditText userField, Button logoutButton) {
		this.logoutFragment = logoutFragment;
		this.userField = userField;
		this.logoutButton = logoutButton;
	}
	
	@Override
	public void onClick(View v) {
		// Empties username, user key and avatar URL and marks the session as logged out.
		SessionPreferences.setUsername(logoutFragment.context, "");
		SessionPreferences.setUserKey(logoutFragment.context, "");
		SessionPreferences.setAvatarUrl(logoutFragment.context, "");
		SessionPreferences.setLoggedIn(logoutFragment.context, false);

		userField.setText("");
		// Keeps the rule that logout is enabled only while logged in, and returns to drawer item
		// 1.
		logoutButton.setEnabled(false);
		logoutFragment.activity.selectDrawerItem(1);
		logoutFragment.activity.highlightDrawerItem(1);
	}
}
