package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedBets;

/**
 * Sends bets, converted to text by jMapper, as the "daten" field.
 */
class SaveBetsTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	private final JSavedBets bets;
	Exception exception;

	SaveBetsTask(String userKey, JSavedBets bets) {
		this.userKey = userKey;
		this.bets = bets;
	}

	protected Boolean saveBets(String... params) {
		try {
			ep jMapper = new ep();
			ks hClient = new ks();
			la fb = new km().a("tag", "speichern")
					.a("userkey", userKey).a("daten", jMapper.a(bets)).a();
			lc resp = hClient.a(new kz()
					.a("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_speichern.php")
					.a(fb).a()).a();
			if (!resp.d()) {
				return false;
			} else {
				// The body is only logged and never checked, so success depends on resp.d() alone.
				String responseBody = resp.h().e();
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
		
		// Success and failure post different event types: ReadOnlyTextHolder on success,
		// TeamNameHolder on failure.
		if(result) BusProvider.getBus().post(new ReadOnlyTextHolder("Tipps erfolgreich gespeichert"));
		else {
			if(exception != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new TeamNameHolder("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new TeamNameHolder("Tipps konnten nicht gespeichert werden"));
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
