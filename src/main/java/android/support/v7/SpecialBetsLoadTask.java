/*
 * Loads the user's special bets. doInBackground posts the user key as a form and parses the JSON
 * reply with Gson into the specialBets field. onPostExecute then posts either that object or a
 * LoadErrorEvent on the main thread.
 */
package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JSpecialBets;

class SpecialBetsLoadTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	/**
	 * Set only when the HTTP status is successful, and read only when result is true.
	 */
	JSpecialBets specialBets;
	/**
	 * Stays null on a failing HTTP status, which then gets the generic error text.
	 */
	Exception exception;

	SpecialBetsLoadTask(String userKey) {
		this.userKey = userKey;
	}

	protected Boolean fetchSpecialBets(String... params) {
		try {
			OkHttpClient hClient = new OkHttpClient();
			FormBody fb = new FormBody.Builder().add("tag", "sondertipps")
					.add("userkey", userKey).build();
			Response resp = hClient.newCall(new Request.Builder()
					.url(TaskStarter.url("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_sondertipps.php"))
					.post(fb).build()).execute();
			// A failing status closes the response and returns false without recording an
			// exception.
			if (!resp.isSuccessful()) {
				resp.close();
				return false;
			} else {
				String responseBody = resp.body().string();
				specialBets = new Gson().fromJson(responseBody,
						JSpecialBets.class);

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
			// An HTTP success can still be flagged as an error; its text from getError_msg becomes
			// the event message.
			if(specialBets.isError()) {
				BusProvider.getBus().post(new LoadErrorEvent(specialBets.getError_msg()));
			}
			else BusProvider.getBus().post(specialBets);
		}
		else {
			// A message containing "refused" gets the connection hint. Any other failure, or a
			// null exception, gets the generic text.
			if(exception != null && exception.getMessage() != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new LoadErrorEvent("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new LoadErrorEvent("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut"));
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return fetchSpecialBets(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}
}
