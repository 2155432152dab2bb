/*
 * Loads the score table with a form POST and parses the JSON reply with Gson, then posts the table
 * or a LoadScoreTableErrorEvent on the main thread. Unlike the other loaders it sends no user key,
 * only a fixed tag and mode.
 */
package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JScoreTableComplete;

class ScoreTableTask extends AsyncTask<String, String, Boolean> {
	/**
	 * Set only when the HTTP status is successful, and read only when result is true.
	 */
	JScoreTableComplete scoreTable;
	/**
	 * Stays null on a failing HTTP status, which then gets the generic error text.
	 */
	Exception exception;

	protected Boolean fetchScoreTable(String... params) {
		try {
			OkHttpClient hClient = new OkHttpClient();
			FormBody fb = new FormBody.Builder().add("tag", "auswertung")
					.add("mode", "0").build();
			Response resp = hClient.newCall(new Request.Builder()
					.url(TaskStarter.url("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_jauswertungen.php"))
					.post(fb).build()).execute();
			if (!resp.isSuccessful()) {
				resp.close();
				return false;
			} else {
				String responseBody = resp.body().string();
				scoreTable = new Gson().fromJson(
						responseBody, JScoreTableComplete.class);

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
			// An HTTP success can still be flagged as an error; its text comes from getError_msg.
			if(scoreTable.isError()) {
				BusProvider.getBus().post(new LoadScoreTableErrorEvent(scoreTable.getError_msg()));
			}
			else BusProvider.getBus().post(scoreTable);
		}
		else {
			// Only an exception message containing "refused" yields the connection hint. A null
			// exception falls through to the generic text.
			if(exception != null && exception.getMessage() != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new LoadScoreTableErrorEvent("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new LoadScoreTableErrorEvent("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut"));
		}
	}

	@Override
	protected Boolean doInBackground(String... params) {
		return fetchScoreTable(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		showResult(result);
	}
}
