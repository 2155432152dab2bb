/*
 * Starts a new LoginFormTask on each tap of the login button. The task is handed the two form
 * fields, so their texts are read when the task runs, not when the listener is created.
 */
package android.support.v7;

import android.view.View;
import android.widget.EditText;

class LoginClickListener implements View.OnClickListener {
	final LoginFragment loginFragment;
	private final EditText userField;
	private final EditText passwordField;

	LoginClickListener(LoginFragment loginFragment, EditText userField, EditText passwordField) {
		this.loginFragment = loginFragment;
		this.userField = userField;
		this.passwordField = passwordField;
	}
	
	@Override
	public void onClick(View v) {
		new LoginFormTask(this, userField, passwordField).execute("");
	}
}
