/*
 * Sends the special bets to the server and reports the outcome on the bus. The bets are serialized
 * with Gson into a form field next to the user key, and the form is posted in the background.
 * onPostExecute posts SaveSuccessEvent or SaveErrorEvent, which are different types from those
 * SaveBetsTask posts, so the two tasks reach different subscribers.
 */
package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedSpecialBets;

class SaveSpecialBetsTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	private final JSavedSpecialBets specialBets;
	/**
	 * Set only when the request throws. It stays null on a failing HTTP status.
	 */
	Exception exception;

	SaveSpecialBetsTask(String userKey, JSavedSpecialBets bets) {
		this.userKey = userKey;
		this.specialBets = bets;
	}

	protected Boolean saveSpecialBets(String... params) {
		try {
			Gson jMapper = new Gson();
			OkHttpClient hClient = new OkHttpClient();
			FormBody fb = new FormBody.Builder().add("tag", "sonderspeichern")
					.add("userkey", userKey).add("daten", jMapper.toJson(specialBets)).build();
			Response resp = hClient.newCall(new Request.Builder()
					.url(TaskStarter.url("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_sondertipps_speichern.php"))
					.post(fb).build()).execute();
			// A failing status closes the response and returns false without recording an
			// exception.
			if (!resp.isSuccessful()) {
				resp.close();
				return false;
			} else {
				// The body is only logged, never checked, so a true result depends on resp.isSuccessful()
				// alone.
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
		
		if(result) BusProvider.getBus().post(new SaveSuccessEvent("Tipps erfolgreich gespeichert"));
		else {
			// A message containing "refused" leads to the connection hint. Every other failure
			// leads to the "not saved" text.
			if(exception != null && exception.getMessage() != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new SaveErrorEvent("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new SaveErrorEvent("Tipps konnten nicht gespeichert werden"));
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return saveSpecialBets(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showSaveResult(result);
	}
}
