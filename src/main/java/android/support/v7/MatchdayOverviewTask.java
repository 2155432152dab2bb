/*
 * Fetches the matchday overview for the stored user key with a form POST and parses the JSON reply
 * with Gson, then hands off to the main thread through the matchdayOverview and exception fields.
 */
package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayOverview;

/**
 * Loads the matchday overview in the background and posts one event to the bus on the main thread:
 * the overview itself, or a LoadMatchdayOverviewErrorEvent carrying an error text.
 */
class MatchdayOverviewTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	/**
	 * Filled only on a successful HTTP status. showResult reads it only when result is true.
	 */
	JMatchdayOverview matchdayOverview;
	/**
	 * Stays null when the server returns a failing status, which leads to the generic error text.
	 */
	Exception exception;
	
	MatchdayOverviewTask(String userKey) {
		this.userKey = userKey;
	}

	protected Boolean fetchOverview(String... params) {
		try {
			OkHttpClient hClient = new OkHttpClient();
			FormBody fb = new FormBody.Builder().add("tag", "sptagliste")
					.add("userkey", userKey).build();
			Response resp = hClient.newCall(new Request.Builder()
					.url(TaskStarter.url("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_sptaguebersicht.php"))
					.post(fb).build()).execute();
			// A failing status closes the response and returns false without recording an
			// exception.
			if (!resp.isSuccessful()) {
				resp.close();
				return false;
			} else {
				String responseBody = resp.body().string();
				matchdayOverview = new Gson().fromJson(
						responseBody, JMatchdayOverview.class);

				return true;
			}

		} catch (Exception e) {
			exception = e;
		}
		return false;
	}

	protected void showResult(Boolean result) {
		super.onPostExecute(result);
		
		if(result) {
			// An HTTP success can still be flagged as an error by the server. Its message is then
			// forwarded instead of the overview.
			if(matchdayOverview.isError()) {
				BusProvider.getBus().post(new LoadMatchdayOverviewErrorEvent(matchdayOverview.getErrorMessage()));
			}
			else BusProvider.getBus().post(matchdayOverview);
		}
		else {
			// Only an exception message containing "refused" yields the connection hint; for
			// example, a 404 status leaves exception null and yields the generic text.
			if(exception != null && exception.getMessage() != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new LoadMatchdayOverviewErrorEvent("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new LoadMatchdayOverviewErrorEvent("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut"));
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return fetchOverview(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}
}
