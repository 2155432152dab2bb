/*
 * Tests the login screen that MainActivity shows without a stored session. A successful reply
 * stores the name and key and switches to the matchday screen, while a refusal or a 500 shows an
 * error crouton and stores nothing. Logout through drawer row 1 clears the session, and bt3 opens
 * the website. login fills et1 and et2 and clicks bt1, and takeForm then reads what was posted.
 */
package de.zalrevia.rbf_tippspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.MatchdayFragment;
import android.support.v7.SessionPreferences;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.Map;

public class LoginTest extends AppTest {

    private void login(String user, String password) {
        ((EditText) activity.findViewById(R.id.et1)).setText(user);
        ((EditText) activity.findViewById(R.id.et2)).setText(password);
        activity.findViewById(R.id.bt1).performClick();
    }

    @Test
    public void successfulLoginStoresSessionAndOpensMatchdays() throws Exception {
        // The reply carries success 1, error 0 and the username and user key that should end up in
        // SessionPreferences.
        replies.put("tippspiel_index.php", "{\"tag\":\"login\",\"success\":1,\"error\":0,\"username\":\"anna\",\"userkey\":\"k-anna\",\"avatar\":\"\"}");
        start(null);
        login("anna", "geheim");
        // The form is taken after the wait; the server has already recorded the request, so
        // takeForm finds it at once.
        waitFor(() -> SessionPreferences.isLoggedIn(activity));

        Map<String, String> form = takeForm("tippspiel_index.php");
        assertEquals("login", form.get("tag"));
        assertEquals("anna", form.get("username"));
        assertEquals("geheim", form.get("password"));
        assertEquals("anna", SessionPreferences.getUsername(activity));
        assertEquals("k-anna", SessionPreferences.getUserKey(activity));
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl1) instanceof MatchdayFragment);
        ListView drawer = drawer();
        // Row 2 of the left drawer is checked once the matchday screen is open, and row 0's tv1
        // shows the logged-in name.
        assertEquals(2, drawer.getCheckedItemPosition());
        TextView user = (TextView) drawer.getAdapter().getView(0, null, drawer).findViewById(R.id.tv1);
        assertEquals("anna", user.getText().toString());
    }

    @Test
    public void refusedLoginShowsServerMessageAndStoresNothing() {
        replies.put("tippspiel_index.php", "{\"tag\":\"login\",\"success\":0,\"error\":1,\"error_msg\":\"Benutzername oder Passwort falsch\"}");
        start(null);
        login("anna", "falsch");
        assertEquals("Fehler: Benutzername oder Passwort falsch", waitForCrouton());
        assertFalse(SessionPreferences.isLoggedIn(activity));
        // The stored key reads back as an empty string, not null, when no login succeeded.
        assertEquals("", SessionPreferences.getUserKey(activity));
    }

    @Test
    public void failedRequestShowsTheTaskErrorText() {
        // No reply is registered, so the server answers 500 and the crouton shows the app's own
        // failure text after the same prefix.
        start(null);
        login("anna", "geheim");
        assertEquals("Fehler: Fehler beim anmelden. Bitte versuchen Sie es später erneut", waitForCrouton());
    }

    @Test
    public void logoutClearsSessionAndDisablesItself() {
        start("anna");
        openDrawerRow(1);
        Button logout = (Button) activity.findViewById(R.id.bt2);
        assertTrue(logout.isEnabled());
        // With a stored session, the login screen prefills et1 with the username and enables bt2.
        assertEquals("anna", ((EditText) activity.findViewById(R.id.et1)).getText().toString());

        logout.performClick();
        Context context = activity;
        assertFalse(SessionPreferences.isLoggedIn(context));
        assertEquals("", SessionPreferences.getUsername(context));
        assertEquals("", SessionPreferences.getUserKey(context));
        assertEquals("", ((EditText) activity.findViewById(R.id.et1)).getText().toString());
        assertFalse(logout.isEnabled());
        // The drawer stays on row 1 after logout instead of moving elsewhere.
        assertEquals(1, drawer().getCheckedItemPosition());
    }

    @Test
    public void thirdButtonOpensThePortalWebsite() {
        start(null);
        activity.findViewById(R.id.bt3).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://tippspiel-portal.example", intent.getDataString());
    }
}
