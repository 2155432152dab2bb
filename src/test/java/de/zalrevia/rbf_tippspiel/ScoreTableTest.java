/*
 * Tests the ranking screen on drawer row 5. openScoreTable registers a reply with two fixed
 * entries plus generated ones, starts logged in and waits for rows. The tests check the posted
 * form, the row texts, the highlighting of the logged-in user's row, that refresh is enabled only
 * at the list's top, and the error path of a failed reload.
 */
package de.zalrevia.rbf_tippspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ScoreTableTest extends AppTest {

    ListView openScoreTable(int users) {
        StringBuilder rows = new StringBuilder("{'pl':'1','na':'ben','pu':'20'},{'pl':'2','na':'Anna','pu':'18'}");
        for (int i = 3; i <= users; i++) {
            // Entry i gets rank i and 20 - i points, so 40 users give a list long enough to
            // scroll, the last entry having -20.
            rows.append(",{'pl':'" + i + "','na':'user" + i + "','pu':'" + (20 - i) + "'}");
        }
        replies.put("tippspiel_jauswertungen.php", json("{'tag':'auswertung','success':1,'error':0,'mode':0,'adata':[" + rows + "]}"));
        start("anna");
        openDrawerRow(5);
        ListView list = (ListView) activity.findViewById(R.id.fl1).findViewById(R.id.lv1);
        // The header is list child 0, so the wait needs at least the two fixed rows after it to be
        // laid out.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 2);
        return list;
    }

    int background(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void showsTheRankingWithTheUsersRowHighlighted() throws Exception {
        ListView list = openScoreTable(2);
        Map<String, String> form = takeForm("tippspiel_jauswertungen.php");
        assertEquals("auswertung", form.get("tag"));
        assertEquals("0", form.get("mode"));
        assertEquals("Wertung", activity.getActionBar().getTitle());
        assertEquals(List.of("Platz", "Tipper", "Punkte", "1", "ben", "20", "2", "Anna", "18"), texts(list, new ArrayList<String>()));

        int dark = activity.getResources().getColor(R.color.rbfans_blau_dunkel);
        TextView other = (TextView) list.getChildAt(1).findViewById(R.id.tv2);
        // The stored username is lower case while the server sends it capitalised, yet that row is
        // highlighted.
        TextView own = (TextView) list.getChildAt(2).findViewById(R.id.tv2);
        assertEquals(activity.getResources().getColor(R.color.transparent), background(other));
        assertEquals(dark, other.getCurrentTextColor());
        assertEquals(dark, background(own));
        assertEquals(activity.getResources().getColor(R.color.white), own.getCurrentTextColor());
    }

    @Test
    public void refreshesOnlyAtTheTopAndReloadsOnPull() throws Exception {
        ListView list = openScoreTable(40);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) activity.findViewById(R.id.sl1);
        // Scrolling off the top disables the SwipeRefreshLayout and scrolling back enables it
        // again.
        list.scrollListBy(30);
        assertFalse(refresh.isEnabled());
        list.scrollListBy(-30);
        assertTrue(refresh.isEnabled());

        takeForm("tippspiel_jauswertungen.php");
        // Without a reply the reload gets a 500, which shows the general error text and turns the
        // indicator off.
        replies.remove("tippspiel_jauswertungen.php");
        pull();
        assertEquals("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut", waitForCrouton());
        assertEquals("auswertung", takeForm("tippspiel_jauswertungen.php").get("tag"));
        assertFalse(refresh.isRefreshing());

        openDrawerRow(6);
        // Opening another drawer row leaves no message on screen.
        assertNull(crouton());
    }
}
