/*
 * Builds the login screen and listens for login errors. onCreateView registers this fragment with
 * EventRegistry, sets the action bar, prefills the user name from SessionPreferences, enables
 * logout only while logged in, and wires the three buttons to listeners that receive this
 * fragment. onDestroyView unregisters the fragment, so error events reach it only while its view
 * exists. When no one is logged in, onCreateView also selects and highlights drawer item 1.
 */
package android.support.v7;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.squareup.otto.Subscribe;

import de.zalrevia.rbf_tippspiel.MainActivity;
import de.zalrevia.rbf_tippspiel.R;

/**
 * Shows the login form. Login errors arrive as LoginErrorEvent through onLoginErrorEvent.
 */
public class LoginFragment extends Fragment {
	private final String TAG = LoginFragment.class.getSimpleName();
	/**
	 * Package-visible so the click listeners can reach it. It is set in onCreateView, so the
	 * listeners depend on that having run.
	 */
	Context context;
	/**
	 * Package-visible and read by LogoutClickListener to move the drawer selection.
	 * onLoginErrorEvent also uses it as the anchor for the alert.
	 */
	MainActivity activity;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity().getApplicationContext();
		// Registers before the buttons are wired, so a login started from this screen can deliver
		// its error event. The unsubscribe in onDestroyView pairs with this call.
		EventRegistry.getInstance().subscribe(this);
		activity = (MainActivity) getActivity();
		activity.setActionBarTitle("Login");
		activity.setActionBarSubtitle(activity.getTitle().toString());
		activity.updateActionBar();
		
		boolean loggedIn = SessionPreferences.isLoggedIn(context);
		
		View view = inflater.inflate(R.layout.fragment_login, container, false);
		
		final EditText userField = (EditText) view.findViewById(R.id.et1);
		final EditText passwordField = (EditText) view.findViewById(R.id.et2);
		userField.setText(SessionPreferences.getUsername(context));
		
		Button loginButton = (Button) view.findViewById(R.id.bt1);
		Button logoutButton = (Button) view.findViewById(R.id.bt2);
		Button websiteButton = (Button) view.findViewById(R.id.bt3);
		
		// Logout is clickable only when SessionPreferences reports an active login.
		logoutButton.setEnabled(loggedIn);
		
		loginButton.setOnClickListener(new LoginClickListener(this, userField, passwordField));
		logoutButton.setOnClickListener(new LogoutClickListener(this, userField, logoutButton));
		websiteButton.setOnClickListener(new LoginExtraButtonListener(this));
		
		if (!loggedIn) {
			activity.selectDrawerItem(1);
			activity.highlightDrawerItem(1);
		}
		
		return view;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		EventRegistry.getInstance().unsubscribe(this);
	}
	
	/**
	 * Receives a LoginErrorEvent and shows its text with the prefix "Fehler: ".
	 */
	@Subscribe
	public void onLoginErrorEvent(LoginErrorEvent error) {
		Log.d(TAG, "Fehler: " + error.getMessage());
		
		// Shows the error text as an alert attached to the activity saved in onCreateView.
		Crouton.makeText(activity, "Fehler: " + error.getMessage(), Style.ALERT).show();
	}
}
