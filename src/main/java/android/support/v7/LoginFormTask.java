/*
 * Runs the login call off the main thread. doInBackground reads the user and password fields and
 * hands their texts to TaskStarter.login.
 */
package android.support.v7;

import android.os.AsyncTask;
import android.widget.EditText;

class LoginFormTask extends AsyncTask<String, String, Boolean> {
	final LoginClickListener clickListener;
	private final EditText userField;
	private final EditText passwordField;

	LoginFormTask(LoginClickListener clickListener, EditText userField, EditText passwordField) {
		this.clickListener = clickListener;
		this.userField = userField;
		this.passwordField = passwordField;
	}

	protected Boolean login(String... params) {
		// The outcome of TaskStarter.login is not used here. The method always returns null, and
		// the class defines no onPostExecute.
		TaskStarter.login(userField.getText().toString(), passwordField.getText().toString());

		return null;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return login(params);
	}
}
