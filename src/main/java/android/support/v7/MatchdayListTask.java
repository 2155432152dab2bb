/*
 * Fetches one matchday's list and posts the outcome to the bus. doInBackground sends a form POST
 * with the user key and the matchday number, then parses the JSON reply with Gson. onPostExecute
 * reads the fields the background step filled and posts either the list or an error event on the
 * main thread.
 */
package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayList;

/**
 * Loads one matchday, chosen by matchdayNumber. Errors go out as LoadMatchdayDetailErrorEvent, not
 * LoadMatchdayOverviewErrorEvent, so they reach other subscribers than the overview tasks.
 */
class MatchdayListTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	/**
	 * Sent as the "sptag" form field in decimal text; for example, 5 is sent as "5".
	 */
	private final int matchdayNumber;
	
	/**
	 * Set only when the HTTP status is successful, and read only when result is true.
	 */
	JMatchdayList matchdayList;
	/**
	 * Stays null on a failing HTTP status, so that case gets the generic error text.
	 */
	Exception exception;
	
	MatchdayListTask(String userKey, int matchdayNumber) {
		this.userKey = userKey;
		this.matchdayNumber = matchdayNumber;
	}

	protected Boolean fetchMatchdays(String... params) {
		try {
			OkHttpClient hClient = new OkHttpClient();
			FormBody fb = new FormBody.Builder().add("tag", "spieltag")
					.add("userkey", userKey)
					.add("sptag", String.valueOf(matchdayNumber)).build();
			Response resp = hClient.newCall(new Request.Builder()
					.url(TaskStarter.url("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_spieltag.php"))
					.post(fb).build()).execute();
			// A failing status closes the response and returns false without recording an
			// exception.
			if (!resp.isSuccessful()) {
				resp.close();
				return false;
			} else {
				String responseBody = resp.body().string();
				matchdayList = new Gson().fromJson(
						responseBody, JMatchdayList.class);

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
			// An HTTP success can still carry an application error; its message is passed on
			// unchanged.
			if(matchdayList.isError()) {
				BusProvider.getBus().post(new LoadMatchdayDetailErrorEvent(matchdayList.getErrorMessage()));
			}
			else BusProvider.getBus().post(matchdayList);
		}
		else {
			// A message containing "refused" gets the connection hint. Every other failure,
			// including a null exception, gets the generic text.
			if(exception != null && exception.getMessage() != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new LoadMatchdayDetailErrorEvent("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new LoadMatchdayDetailErrorEvent("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut"));
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return fetchMatchdays(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}
}
