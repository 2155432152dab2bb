package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JScoreTableComplete;

/**
 * Loads the score table. Unlike the other tasks it sends no user key, and mode is always "0".
 */
class ScoreTableTask extends AsyncTask<String, String, Boolean> {
	JScoreTableComplete scoreTable;
	Exception exception;

	protected Boolean fetchScoreTable(String... params) {
		try {
			ks hClient = new ks();
			la fb = new km().a("tag", "auswertung")
					.a("mode", "0").a();
			lc resp = hClient.a(new kz()
					.a("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_jauswertungen.php")
					.a(fb).a()).a();
			// On this branch exception stays null, so the generic error text is posted.
			if (!resp.d()) {
				return false;
			} else {
				String responseBody = resp.h().e();
				scoreTable = new ep().a(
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
		
		// True only after the parse succeeded, so scoreTable is set here.
		if(result) {
			if(scoreTable.isError()) {
				BusProvider.getBus().post(new CoachNameHolder(scoreTable.getError_msg()));
			}
			else BusProvider.getBus().post(scoreTable);
		}
		else {
			if(exception != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new CoachNameHolder("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new CoachNameHolder("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut"));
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
