/*
 * Robolectric tests of the special bets screen against canned server replies. Most tests register
 * a reply for the load script, start the app logged in, open drawer row 4 and wait until the
 * answer rows are built. They check the loaded answers and the state of their inputs, that no save
 * is sent after the deadline or before loading, the form a save sends, the listeners that write
 * choices into the loaded detail, and that pull-to-refresh sends the user key again and shows the
 * server's error message.
 */
package android.support.v7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;

import com.google.gson.Gson;

import org.junit.Test;

import de.zalrevia.rbf_tippspiel.AppTest;
import de.zalrevia.rbf_tippspiel.R;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedSpecialBets;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSpecialBets;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSpecialBetsDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecialBetsTest extends AppTest {
    /**
     * Canned load reply: the chosen answers are stored as names, and the three option lists carry
     * the IDs that the detail looks them up in.
     */
    static final String SPECIAL_BETS = json("{'tag':'sondertipps','error':0,'saison':'2015/2016','spdata':[{"
            + "'torjaeger':'Marco Brandt','zuschauer':'35000','gegentore':'30','aufsteiger1':'RB Leipzig','aufsteiger2':'SC Freiburg',"
            + "'absteiger1':'FC St. Pauli','absteiger2':'Fortuna Düsseldorf','platzierung':'2. Platz','u23sondertipp':'2.-4.Platz Aufstiegskampf',"
            + "'listeMan':[{'id':1,'name':'RB Leipzig'},{'id':2,'name':'SC Freiburg'},{'id':3,'name':'FC St. Pauli'},{'id':4,'name':'Fortuna Düsseldorf'}],"
            + "'listeTor':[{'id':7,'name':'Anton Keller'},{'id':8,'name':'Marco Brandt'}],"
            + "'listeU23':[{'id':1,'name':'---'},{'id':2,'name':'1.Platz Meister'},{'id':3,'name':'2.-4.Platz Aufstiegskampf'},"
            + "{'id':4,'name':'5.-11.Platz Mittelfeld'},{'id':5,'name':'12.-16.Platz Abstiegskampf'},{'id':6,'name':'17.-18.Platz Abstieg'}]}]}");

    /**
     * The reply must be registered before the screen opens, because opening it starts the load;
     * the 8 children awaited are seven answer rows plus the deadline note.
     */
    SpecialBetsFragment openSpecialBets() {
        replies.put("tippspiel_sondertipps.php", SPECIAL_BETS);
        start("anna");
        openDrawerRow(4);
        SpecialBetsFragment screen = (SpecialBetsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fl1);
        waitFor(() -> rows(screen).getChildCount() == 8);
        return screen;
    }

    ViewGroup rows(SpecialBetsFragment screen) {
        return (ViewGroup) screen.getView().findViewById(R.id.ll1);
    }

    /**
     * Row indexes as the tests use them: 0 placement, 1 goal getter, 2 viewers, 3 goals against, 4
     * promoted (sp1 and sp2), 5 relegated, 6 U23.
     */
    Spinner spinner(SpecialBetsFragment screen, int row, int id) {
        return (Spinner) rows(screen).getChildAt(row).findViewById(id);
    }

    @Test
    public void loadingShowsTheAnswersClosedAfterTheDeadline() throws Exception {
        SpecialBetsFragment screen = openSpecialBets();
        assertEquals("sondertipps", takeForm("tippspiel_sondertipps.php").get("tag"));
        assertEquals("Sondertipps", activity.getActionBar().getTitle());
        assertEquals("2015/2016", activity.getActionBar().getSubtitle());
        // The picked indexes 0, 3, 6, 9, 12, 16, 20 and 23 are the row titles: the first four rows
        // give three texts each, the two two-choice rows four each, and the U23 row three.
        List<String> rows = texts(rows(screen), new ArrayList<String>());
        assertEquals(List.of("Saisonplatzierung", "Torjäger", "Zuschauerschnitt", "Gegentore", "Aufsteiger", "Absteiger",
                "U23 - Platzierung", "Tipps können bis 14.08.2015 18:00 geändert werden."),
                List.of(rows.get(0), rows.get(3), rows.get(6), rows.get(9), rows.get(12), rows.get(16), rows.get(20), rows.get(23)));
        assertEquals("2. Platz", spinner(screen, 0, R.id.sp1).getSelectedItem());
        assertEquals("Marco Brandt", spinner(screen, 1, R.id.sp1).getSelectedItem());
        assertEquals("35000", ((EditText) rows(screen).getChildAt(2).findViewById(R.id.et1)).getText().toString());
        assertEquals("SC Freiburg", spinner(screen, 4, R.id.sp2).getSelectedItem());
        assertEquals("Fortuna Düsseldorf", spinner(screen, 5, R.id.sp2).getSelectedItem());
        assertEquals("2.-4.Platz Aufstiegskampf", spinner(screen, 6, R.id.sp1).getSelectedItem());
        // The deadline has passed, so the text field and the spinners are disabled.
        assertFalse(rows(screen).getChildAt(2).findViewById(R.id.et1).isEnabled());
        assertFalse(spinner(screen, 1, R.id.sp1).isEnabled());
    }

    @Test
    public void saveMenuPastTheDeadlineSaysSoAndPostsNothing() {
        openSpecialBets();
        // Counted after loading, so an unchanged count afterwards proves that the save click sent
        // nothing.
        int requests = server.getRequestCount();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals("Die Sondertipps können leider nicht mehr geändert werden.", waitForCrouton());
        assertEquals(requests, server.getRequestCount());
    }

    @Test
    public void saveBeforeTheBetsHaveLoadedPostsNothing() {
        // No reply is registered here, so the load fails with the generic error text, and a later
        // save must send nothing.
        start("anna");
        openDrawerRow(4);
        assertEquals("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut", waitForCrouton());
        int requests = server.getRequestCount();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals(requests, server.getRequestCount());
    }

    @Test
    public void saveBehindTheCheckPostsTheAnswers() throws Exception {
        openSpecialBets();
        replies.put("tippspiel_sondertipps_speichern.php", "{}");
        // Calls TaskStarter directly because the save menu refuses after the deadline, as the test
        // above shows.
        TaskStarter.saveSpecialBets("key-anna", new JSavedSpecialBets("2", "8", "1", "2", "3", "4", "35000", "30", "3"));
        assertEquals("Tipps erfolgreich gespeichert", waitForCrouton());
        Map<String, String> form = takeForm("tippspiel_sondertipps_speichern.php");
        assertEquals("sonderspeichern", form.get("tag"));
        assertEquals("key-anna", form.get("userkey"));
        // daten is the JSON form of JSavedSpecialBets, with its field names as keys and the
        // constructor's arguments as values.
        assertEquals(json("{'platzierung':'2','torjaeger':'8','aufsteiger1':'1','aufsteiger2':'2','absteiger1':'3',"
                + "'absteiger2':'4','zuschauer':'35000','gegentore':'30','u23sondertipp':'3'}"), form.get("daten"));

        // Clears the success message so that the next waitForCrouton sees the failure text, not
        // the old one.
        Crouton.cancelAllCroutons();
        // Without a reply the save fails, which must show the failure text.
        replies.remove("tippspiel_sondertipps_speichern.php");
        TaskStarter.saveSpecialBets("key-anna", new JSavedSpecialBets("2", "8", "1", "2", "3", "4", "35000", "30", "3"));
        assertEquals("Tipps konnten nicht gespeichert werden", waitForCrouton());
    }

    @Test
    public void listenersWriteTheChosenAnswers() {
        SpecialBetsFragment screen = openSpecialBets();
        JSpecialBetsDetail detail = screen.specialBets.getSpecialBetsDetail();
        // Placement position 11 must give placement number 12, one more than the position.
        spinner(screen, 0, R.id.sp1).setSelection(11);
        // Position 0 is the first goal-getter entry, ID 7.
        spinner(screen, 1, R.id.sp1).setSelection(0);
        // The promoted spinners index the team list: position 2 gives ID 3, position 3 the fourth
        // team.
        spinner(screen, 4, R.id.sp1).setSelection(2);
        spinner(screen, 4, R.id.sp2).setSelection(3);
        // Relegated position 0 is the first team, and position 1 gives ID 2.
        spinner(screen, 5, R.id.sp1).setSelection(0);
        spinner(screen, 5, R.id.sp2).setSelection(1);
        spinner(screen, 6, R.id.sp1).setSelection(5);
        // The watchers are called directly with new text instead of typing into the fields.
        new ViewerAverageWatcher(screen).afterTextChanged(new SpannableStringBuilder("41000"));
        new GoalsAgainstWatcher(screen).afterTextChanged(new SpannableStringBuilder("25"));
        // Spinner listeners do not run inside setSelection, so the test waits for one written
        // value before reading the others.
        waitFor(() -> detail.getPlacementNumber() == 12);
        assertEquals("Anton Keller", detail.getGoalgetter());
        assertEquals(7, detail.getGoalgetterID());
        assertEquals(3, detail.getPromotedTeam1ID());
        assertEquals("Fortuna Düsseldorf", detail.getPromotedTeam2());
        assertEquals("RB Leipzig", detail.getRelegatedTeam1());
        assertEquals(2, detail.getRelegatedTeam2ID());
        assertEquals("17.-18.Platz Abstieg", detail.getU23Sondertipp());
        assertEquals(6, detail.getU23TippID());
        assertEquals("41000", detail.getViewer());
        assertEquals("25", detail.getGoalAgainst());
    }

    @Test
    public void idsFollowTheChosenNames() {
        // Parsed without the screen: the stored relegated names are the third and fourth team
        // entries, so IDs 3 and 4, and setting the goal getter to the first player's name switches
        // the ID from 8 to 7.
        JSpecialBetsDetail detail = new Gson().fromJson(SPECIAL_BETS, JSpecialBets.class).getSpecialBetsDetail();
        assertEquals(3, detail.getRelegatedTeam1ID());
        assertEquals(4, detail.getRelegatedTeam2ID());
        assertEquals(8, detail.getGoalgetterID());
        detail.setGoalgetter("Anton Keller");
        assertEquals(7, detail.getGoalgetterID());
    }

    @Test
    public void refreshReloadsAndShowsLoadErrors() throws Exception {
        openSpecialBets();
        // An error reply with a message; the screen must show that message, not the generic text.
        replies.put("tippspiel_sondertipps.php", json("{'tag':'sondertipps','error':2,'error_msg':'Unbekannter Benutzer'}"));
        SwipeRefreshLayout layout = pull();
        assertEquals("Unbekannter Benutzer", waitForCrouton());
        assertFalse(layout.isRefreshing());
        // The first takeForm consumes the form of the initial load, so the second one is the
        // refresh request.
        takeForm("tippspiel_sondertipps.php");
        assertEquals("key-anna", takeForm("tippspiel_sondertipps.php").get("userkey"));
        // A failed refresh leaves the special bets screen in place.
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl1) instanceof SpecialBetsFragment);
    }
}
