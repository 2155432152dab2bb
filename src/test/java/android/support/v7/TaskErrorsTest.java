/*
 * Checks that each task, given an exception and a failed result, posts its error event with a
 * fallback text: the generic error text for loads and the save-failure text for the two save
 * tasks. The test registers itself on the bus with one handler per error event type and collects
 * the messages in call order.
 */
package android.support.v7;

import static org.junit.Assert.assertEquals;

import com.squareup.otto.Subscribe;

import org.junit.Test;

import de.zalrevia.rbf_tippspiel.AppTest;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedBets;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;

public class TaskErrorsTest extends AppTest {
    static final String ERROR = "Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut";
    final List<String> texts = new ArrayList<String>();

    @Subscribe public void on(LoadMatchdayOverviewErrorEvent e) { texts.add(e.getMessage()); }
    @Subscribe public void on(LoadMatchdayDetailErrorEvent e) { texts.add(e.getMessage()); }
    @Subscribe public void on(BetsSavedErrorEvent e) { texts.add(e.getMessage()); }
    @Subscribe public void on(LoadScoreTableErrorEvent e) { texts.add(e.getMessage()); }
    @Subscribe public void on(LoadErrorEvent e) { texts.add(e.getMessage()); }
    @Subscribe public void on(SaveErrorEvent e) { texts.add(e.getMessage()); }

    @Test
    public void failuresWithoutAMessageGetTheTasksErrorText() {
        Exception timeout = new SocketTimeoutException();
        MatchdayOverviewTask overview = new MatchdayOverviewTask("key");
        CupOverviewTask cup = new CupOverviewTask("key");
        MatchdayListTask matchday = new MatchdayListTask("key", 1);
        SaveBetsTask bets = new SaveBetsTask("key", new JSavedBets(new ArrayList<>()));
        ScoreTableTask table = new ScoreTableTask();
        SpecialBetsLoadTask specialBets = new SpecialBetsLoadTask("key");
        SaveSpecialBetsTask saveSpecialBets = new SaveSpecialBetsTask("key", null);
        // A SocketTimeoutException built without arguments has no message, so each task must fall
        // back to its own text.
        overview.exception = cup.exception = matchday.exception = bets.exception = table.exception = timeout;
        specialBets.exception = saveSpecialBets.exception = timeout;
        // Registered only around the calls; the bus delivers each event during the post, so the
        // list follows call order.
        BusProvider.getBus().register(this);
        overview.showResult(false);
        cup.showResult(false);
        matchday.showResult(false);
        bets.showSaveResult(false);
        table.showResult(false);
        specialBets.showResult(false);
        saveSpecialBets.showSaveResult(false);
        BusProvider.getBus().unregister(this);
        // Same order as the calls: overview, cup, matchday, bets, table, special bets load,
        // special bets save.
        assertEquals(List.of(ERROR, ERROR, ERROR, "Tipps konnten nicht gespeichert werden", ERROR, ERROR,
                "Tipps konnten nicht gespeichert werden"), texts);
    }
}
