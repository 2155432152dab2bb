/*
 * Tests the matchday screen that opens for a logged-in user. The app fetches the overview, then
 * the matchday it names, and lays out date headers, match rows, viewer rows and a summary. It also
 * fills the right drawer with one row per matchday plus totals. Fixtures are built by match and
 * matchday, and the tests also cover switching matchdays from the right drawer, pull to refresh,
 * saving typed bets, round names and server errors.
 */
package de.zalrevia.rbf_tippspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.Crouton;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MatchdayTest extends AppTest {
    /**
     * Names matchday 2 as current, so that one is requested next; the drawer totals add both
     * entries, e.g. points 9 + 9 = 18 and correct tips 1 + 1 = 2.
     */
    static final String OVERVIEW = json("{'tag':'sptagliste','error':0,'liga':'2. Bundesliga','saison':'2015/2016','sptag':2,'sptage':["
            + "{'sptag':1,'spiele':3,'offen':0,'punkte':9,'richtig':1,'tordiff':1,'tendenz':1,'falsch':0,'ohne':0},"
            + "{'sptag':2,'spiele':6,'offen':1,'punkte':9,'richtig':1,'tordiff':1,'tendenz':1,'falsch':1,'ohne':2}]}");

    /**
     * The bet is split with limit -1 because ":".split(":") gives an empty array, and b[0] would
     * then fail; with -1 it gives two empty strings. Points fill both punkte and punktezuschauer.
     */
    static String match(int id, String date, String home, String away, String result, String bet, String points) {
        String[] r = result.split(":"), b = bet.split(":", -1);
        return json("{'tippid':" + id + ",'datum':'" + date + "','zeit':'15:30','heim':'" + home + "','gast':'" + away
                + "','ergheim':'" + r[0] + "','erggast':'" + r[1] + "','tippheim':'" + b[0] + "','tippgast':'" + b[1]
                + "','punkte':'" + points + "','zuschauer':'31000','tippzuschauer':'30000','punktezuschauer':'" + points + "'}");
    }

    static String matchday(int id, String... matches) {
        return json("{'tag':'spieltag','error':0,'sptag':" + id + ",'spiele':[" + String.join(",", matches) + "]}");
    }

    /**
     * Four finished matches scoring 4, 3, 2 and 0 points, then two open ones with result "-:-",
     * empty bets and points -1.
     */
    static final String MATCHDAY_2 = matchday(2,
            match(201, "2015-07-31", "RB Leipzig", "SC Freiburg", "1:0", "1:0", "4"),
            match(202, "2015-07-31", "FC St. Pauli", "1. FC Nürnberg", "2:1", "1:0", "3"),
            match(203, "2015-08-01", "Fortuna Düsseldorf", "Eintracht Braunschweig", "3:0", "1:0", "2"),
            match(204, "2015-08-01", "SC Freiburg", "FC St. Pauli", "0:0", "1:0", "0"),
            match(205, "2031-08-02", "1. FC Nürnberg", "Fortuna Düsseldorf", "-:-", ":", "-1"),
            match(206, "2031-08-02", "RB Leipzig", "Eintracht Braunschweig", "-:-", ":", "-1"));

    ViewGroup matches() {
        return (ViewGroup) activity.getSupportFragmentManager().findFragmentById(R.id.fl1).getView().findViewById(R.id.ll1);
    }

    ViewGroup openLeague() {
        replies.put("tippspiel_sptaguebersicht.php", OVERVIEW);
        replies.put("tippspiel_spieltag.php", MATCHDAY_2);
        start("anna");
        // The list fills only after both the overview and the matchday request are answered.
        waitFor(() -> matches().getChildCount() > 0);
        return matches();
    }

    int colourOf(ViewGroup row) {
        return ((ColorDrawable) row.findViewById(R.id.tv8).getBackground()).getColor();
    }

    int colour(int id) {
        return activity.getResources().getColor(id);
    }

    @Test
    public void leagueShowsOverviewAndMatchdayFromServer() throws Exception {
        ViewGroup list = openLeague();
        assertEquals("key-anna", takeForm("tippspiel_sptaguebersicht.php").get("userkey"));
        assertEquals("2", takeForm("tippspiel_spieltag.php").get("sptag"));
        assertEquals("2. Bundesliga 15/16", activity.getActionBar().getTitle());
        assertEquals("2. Spieltag", activity.getActionBar().getSubtitle());

        // header, 2 matches with a viewer row after the Leipzig home match, header, 2, header, 2 + viewer, summary
        List<String> all = texts(list, new ArrayList<String>());
        assertEquals("Freitag, 31.07.2015", all.get(0));
        assertEquals(13, list.getChildCount());
        ViewGroup first = (ViewGroup) list.getChildAt(1);
        assertEquals("RB Leipzig", ((TextView) first.findViewById(R.id.tv3)).getText().toString());
        // The stored bet 1:0 is split into "( 1" in tv6 and "0 )" in tv7, and the bet field of a
        // finished match is disabled.
        assertEquals("( 1", ((TextView) first.findViewById(R.id.tv6)).getText().toString());
        assertEquals("0 )", ((TextView) first.findViewById(R.id.tv7)).getText().toString());
        assertFalse(first.findViewById(R.id.et1).isEnabled());
        assertEquals("4 Punkte", ((TextView) first.findViewById(R.id.tv8)).getText().toString());
        assertEquals(colour(R.color.bet_4points), colourOf(first));
        // Child 2 is the viewer row under match 201 and shows zuschauer, the actual count, not the
        // bet.
        assertEquals("31000", ((TextView) list.getChildAt(2).findViewById(R.id.tv2)).getText().toString());
        assertEquals(colour(R.color.bet_3points), colourOf((ViewGroup) list.getChildAt(3)));
        assertEquals(colour(R.color.bet_2points), colourOf((ViewGroup) list.getChildAt(5)));
        assertEquals(colour(R.color.bet_0points), colourOf((ViewGroup) list.getChildAt(6)));
        // Child 8 is match 205, the first open one: its label reads as not yet scored, it takes
        // the noresult colour, and its bet field stays editable.
        ViewGroup open = (ViewGroup) list.getChildAt(8);
        assertEquals("Wertung offen", ((TextView) open.findViewById(R.id.tv8)).getText().toString());
        assertEquals(colour(R.color.bet_noresult), colourOf(open));
        assertTrue(open.findViewById(R.id.et1).isEnabled());
        // The last 13 texts form the summary, a heading plus six label and value pairs taken from
        // matchday 2's overview entry: 1, 1, 1, 1, 2 and 9.
        assertEquals("Auswertung", all.get(all.size() - 13));
        assertEquals(List.of("Richtige Tipps", "1", "Richtige Tordifferenz", "1", "Richtige Tendenz", "1",
                "Falsche Tipps", "1", "Ohne Wertung", "2", "Punkte", "9"), all.subList(all.size() - 12, all.size()));
        // The picture iv1 of the first match arrives later than the rows, so it has its own wait.
        waitFor(() -> ((ImageView) first.findViewById(R.id.iv1)).getDrawable() != null);

        ListView overview = activity.getRightDrawer();
        List<String> rows = new ArrayList<String>();
        // getView with a null convertView builds a fresh row for each position, and texts appends
        // that row's strings in order.
        for (int i = 0; i < overview.getAdapter().getCount(); i++) {
            texts(overview.getAdapter().getView(i, null, overview), rows);
        }
        assertEquals(List.of("1. Spieltag", "3 Spiele", "0 offen", "9 Punkte", "2. Spieltag", "6 Spiele", "1 offen", "9 Punkte",
                "Auswertung", "Richtige Tipps", "2", "Richtige Tordifferenz", "2", "Richtige Tendenz", "2",
                "Falsche Tipps", "1", "Ohne Wertung", "2", "Punkte", "18"), rows);
    }

    @Test
    public void pickingAnotherMatchdayLoadsIt() throws Exception {
        openLeague();
        // Both start requests are drained so later takeForm calls only see what the drawer click
        // sends.
        takeForm("tippspiel_sptaguebersicht.php");
        takeForm("tippspiel_spieltag.php");
        // The menu item toggles the right drawer: while it is open the subtitle shows the overview
        // label, and after it closes the matchday name returns.
        shadowOf(activity).clickMenuItem(R.id.menu_togglerightnavdrawer);
        waitFor(() -> activity.isRightDrawerOpen());
        assertEquals("2. Bundesliga 15/16", activity.getActionBar().getTitle());
        assertEquals("Übersicht", activity.getActionBar().getSubtitle());
        shadowOf(activity).clickMenuItem(R.id.menu_togglerightnavdrawer);
        waitFor(() -> !activity.isRightDrawerOpen());
        assertEquals("2. Spieltag", activity.getActionBar().getSubtitle());

        replies.put("tippspiel_spieltag.php", matchday(1, match(101, "2015-07-24", "SC Freiburg", "RB Leipzig", "0:2", "0:1", "3")));
        // Right drawer row 0 is matchday 1. Picking it sends a new overview request as well as the
        // matchday request, the one-match reply yields four rows, and the drawer then closes.
        activity.getRightDrawer().performItemClick(null, 0, 0);
        waitFor(() -> matches().getChildCount() == 4);
        assertEquals("sptagliste", takeForm("tippspiel_sptaguebersicht.php").get("tag"));
        assertEquals("1", takeForm("tippspiel_spieltag.php").get("sptag"));
        waitFor(() -> !activity.isRightDrawerOpen());
        assertEquals("1. Spieltag", activity.getActionBar().getSubtitle());
    }

    @Test
    public void pullToRefreshReloads() throws Exception {
        openLeague();
        int before = server.getRequestCount();
        SwipeRefreshLayout refresh = pull();
        // A pull must send exactly two requests, overview and matchday, and end with the indicator
        // off.
        waitFor(() -> server.getRequestCount() == before + 2 && !refresh.isRefreshing());
    }

    @Test
    public void savingPostsTheTypedBets() throws Exception {
        replies.put("tippspiel_speichern.php", "{}");
        ViewGroup list = openLeague();
        ViewGroup open = (ViewGroup) list.getChildAt(8);
        ((EditText) open.findViewById(R.id.et1)).setText("2");
        ((EditText) open.findViewById(R.id.et2)).setText("1 ");
        ViewGroup leipzig = (ViewGroup) list.getChildAt(9);
        ((EditText) leipzig.findViewById(R.id.et1)).setText("3");
        ((EditText) leipzig.findViewById(R.id.et2)).setText("0");
        ((EditText) list.getChildAt(10).findViewById(R.id.et1)).setText("42000");
        shadowOf(activity).clickMenuItem(R.id.menu_save);

        assertEquals("Tipps erfolgreich gespeichert", waitForCrouton());
        takeForm("tippspiel_sptaguebersicht.php");
        takeForm("tippspiel_spieltag.php");
        Map<String, String> form = takeForm("tippspiel_speichern.php");
        assertEquals("key-anna", form.get("userkey"));
        // The finished matches are not posted, the two open ones go in list order as JSON in field
        // daten, and match 205, without a viewer bet, sends an empty zuschauer.
        assertEquals(json("{'tipps':[{'tippid':205,'heim':'2','gast':'1','zuschauer':''},"
                + "{'tippid':206,'heim':'3','gast':'0','zuschauer':'42000'}]}"), form.get("daten"));
    }

    @Test
    public void savingWithoutBetsPostsNothing() {
        openLeague();
        int requests = server.getRequestCount();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // With no bet typed, a message appears and no request is sent, as the unchanged request
        // count shows.
        assertEquals("Keine Tippdaten zum speichern vorhanden.", waitForCrouton());
        assertEquals(requests, server.getRequestCount());
    }

    @Test
    public void cupShowsRoundNamesAndLoadsTheLastRound() throws Exception {
        // Cup mode uses another overview file; rounds 50 and 51 are shown as first and second
        // round, and the last entry, 51, is loaded.
        replies.put("tippspiel_pokaluebersicht.php", json("{'tag':'pokalliste','error':0,'sptage':["
                + "{'sptag':50,'spiele':1,'punkte':2},{'sptag':51,'spiele':2,'offen':2}]}"));
        replies.put("tippspiel_spieltag.php", matchday(51, match(501, "2031-10-27", "RB Leipzig", "SC Freiburg", "-:-", ":", "-1")));
        start("anna");
        openDrawerRow(3);
        waitFor(() -> matches().getChildCount() > 0);
        assertEquals("pokalliste", takeForm("tippspiel_pokaluebersicht.php").get("tag"));
        assertEquals("51", takeForm("tippspiel_spieltag.php").get("sptag"));
        assertEquals("DFB Pokal", activity.getActionBar().getTitle());
        assertEquals("2.Runde", activity.getActionBar().getSubtitle());
        ListView overview = activity.getRightDrawer();
        assertEquals("DFB-Pokal 1.Runde", ((TextView) overview.getAdapter().getView(0, null, overview).findViewById(R.id.tv1)).getText());
        assertEquals("DFB-Pokal 2.Runde", ((TextView) overview.getAdapter().getView(1, null, overview).findViewById(R.id.tv1)).getText());
    }

    @Test
    public void cupWithOnlyLaterRoundsLoads() {
        // With round 53 as the only entry, the subtitle still follows its number and not its list
        // position.
        replies.put("tippspiel_pokaluebersicht.php", json("{'tag':'pokalliste','error':0,'sptage':[{'sptag':53,'spiele':1}]}"));
        replies.put("tippspiel_spieltag.php", matchday(53, match(531, "2031-12-27", "RB Leipzig", "SC Freiburg", "-:-", ":", "-1")));
        start("anna");
        openDrawerRow(3);
        waitFor(() -> matches().getChildCount() > 0);
        assertEquals("DFBP-Viertelfinale", activity.getActionBar().getSubtitle());
    }

    @Test
    public void roundNamesAreClampedToTheLastRound() {
        replies.put("tippspiel_sptaguebersicht.php", OVERVIEW);
        // The reply's sptag sets the subtitle whichever drawer row is clicked, because the server
        // returns whatever is registered: 58 and 49 give the last round name, and 43 gives the
        // round-of-sixteen name.
        replies.put("tippspiel_spieltag.php", matchday(58));
        start("anna");
        waitFor(() -> "Finale".equals(activity.getActionBar().getSubtitle()));
        replies.put("tippspiel_spieltag.php", matchday(43));
        activity.getRightDrawer().performItemClick(null, 1, 0);
        waitFor(() -> "Achtelfinale".equals(activity.getActionBar().getSubtitle()));
        replies.put("tippspiel_spieltag.php", matchday(49));
        activity.getRightDrawer().performItemClick(null, 1, 0);
        waitFor(() -> "Finale".equals(activity.getActionBar().getSubtitle()));
    }

    @Test
    public void errorsReachTheScreen() {
        replies.put("tippspiel_sptaguebersicht.php", OVERVIEW);
        // An error reply's error_msg is shown as it is, without the prefix used on the login
        // screen.
        replies.put("tippspiel_spieltag.php", json("{'tag':'spieltag','error':3,'error_msg':'Spieltag nicht gefunden'}"));
        start("anna");
        assertEquals("Spieltag nicht gefunden", waitForCrouton());
        // Cancelled so the next waitForCrouton cannot return this older message.
        Crouton.cancelAllCroutons();
        replies.put("tippspiel_spieltag.php", MATCHDAY_2);
        activity.getRightDrawer().performItemClick(null, 1, 0);
        waitFor(() -> matches().getChildCount() > 0);
        ((EditText) matches().getChildAt(8).findViewById(R.id.et1)).setText("1");
        ((EditText) matches().getChildAt(8).findViewById(R.id.et2)).setText("1");
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        // No save reply is registered, so the 500 answer leads to the failure message.
        assertEquals("Tipps konnten nicht gespeichert werden", waitForCrouton());
    }

    @Test
    public void overviewErrorsReachTheScreen() {
        replies.put("tippspiel_sptaguebersicht.php", json("{'tag':'sptagliste','error':2,'error_msg':'Unbekannter Benutzer'}"));
        start("anna");
        // After a failed overview no matchday is loaded, so a save finds nothing to post.
        assertEquals("Unbekannter Benutzer", waitForCrouton());
        Crouton.cancelAllCroutons();
        shadowOf(activity).clickMenuItem(R.id.menu_save);
        assertEquals("Keine Tippdaten zum speichern vorhanden.", waitForCrouton());
    }
}
