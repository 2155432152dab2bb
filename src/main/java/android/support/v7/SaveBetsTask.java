/*
 * Sends a set of bets to the server and reports the outcome on the bus. doInBackground serializes
 * the bets with Gson and posts them together with the user key as a form. onPostExecute then posts
 * a success or error event on the main thread, and the exception field carries any failure from
 * the background step to that main-thread step.
 */
package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedBets;

class SaveBetsTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	/**
	 * Serialized to JSON only when the task runs, so changes made to this object before execution
	 * are included.
	 */
	private final JSavedBets bets;
	/**
	 * Stays null on a failing HTTP status, which then yields the "not saved" text.
	 */
	Exception exception;

	SaveBetsTask(String userKey, JSavedBets bets) {
		this.userKey = userKey;
		this.bets = bets;
	}

	protected Boolean saveBets(String... params) {
		try {
			Gson jMapper = new Gson();
			OkHttpClient hClient = new OkHttpClient();
			FormBody fb = new FormBody.Builder().add("tag", "speichern")
					.add("userkey", userKey).add("daten", jMapper.toJson(bets)).build();
			Response resp = hClient.newCall(new Request.Builder()
					.url(TaskStarter.url("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_speichern.php"))
					.post(fb).build()).execute();
			if (!resp.isSuccessful()) {
				resp.close();
				return false;
			} else {
				// The body is only logged and never checked, so success depends on resp.isSuccessful() alone.
				String responseBody = resp.body().string();
				Log.d(TaskStarter.TAG, responseBody);
				
				return true;
			}

		} catch (Exception e) {
			exception = e;
		}
		return false;
	}

	protected void showSaveResult(Boolean result) {
		super.onPostExecute(result);
		
		// Success and failure post different event types: BetsSavedSuccessEvent on success,
		// BetsSavedErrorEvent on failure.
		if(result) BusProvider.getBus().post(new BetsSavedSuccessEvent("Tipps erfolgreich gespeichert"));
		else {
			// A message containing "refused" gets the connection hint. Any other failure, or no
			// exception at all, gets the "not saved" text.
			if(exception != null && exception.getMessage() != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new BetsSavedErrorEvent("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new BetsSavedErrorEvent("Tipps konnten nicht gespeichert werden"));
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return saveBets(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showSaveResult(result);
	}
}
