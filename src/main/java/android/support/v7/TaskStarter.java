/*
 * Static helpers that each build a task from the caller's arguments and call execute on it,
 * passing an array with one empty string. Each call therefore starts a fresh request, since an
 * AsyncTask instance can run only once. url lets a system property redirect every task's requests
 * to another server.
 */
package android.support.v7;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedBets;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedSpecialBets;

public class TaskStarter {
    /**
     * A log tag shared by the tasks; LoginTask, for one, logs refused-connection messages under
     * it.
     */
    static String TAG = TaskStarter.class.getSimpleName();

    public static void fetchScoreTable() {
        new ScoreTableTask().execute(new String[]{""});
    }

    public static void fetchMatchdayOverview(String userKey) {
        new MatchdayOverviewTask(userKey).execute(new String[]{""});
    }

    public static void fetchMatchday(String userKey, int matchdayId) {
        new MatchdayListTask(userKey, matchdayId)
                .execute(new String[]{""});
    }

    public static void saveBets(String userKey, JSavedBets savedBets) {
        new SaveBetsTask(userKey, savedBets).execute(new String[]{""});
    }

    public static void saveSpecialBets(String userKey, JSavedSpecialBets savedBets) {
        new SaveSpecialBetsTask(userKey, savedBets).execute(new String[]{""});
    }

    /**
     * When the system property tippspiel.server is set (e.g. http://127.0.0.1:8080), it replaces
     * the scheme and host of a task's URL; the path stays.
     */
    static String url(String url) {
        String server = System.getProperty("tippspiel.server");
        return server == null ? url : server + url.replaceFirst("^https?://[^/]+", "");
    }

    public static void login(String username, String password) {
        // LoginTask ignores the array argument and uses the constructor values instead.
        new LoginTask(username, password).execute(new String[]{""});
    }

    public static void fetchCupOverview(String userKey) {
        new CupOverviewTask(userKey).execute(new String[]{""});
    }

    /**
     * The given userKey is handed to SpecialBetsLoadTask.
     */
    public static void fetchSpecialBets(String userKey) {
        new SpecialBetsLoadTask(userKey).execute(new String[]{""});
    }


}
