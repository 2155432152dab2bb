package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedSpecialBets;

/**
 * Sends the special bets as the "daten" field. Success posts SaveSuccessEvent and failure posts
 * SaveErrorEvent.
 */
class SaveSpecialBetsTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	private final JSavedSpecialBets specialBets;
	Exception exception;

	SaveSpecialBetsTask(String userKey, JSavedSpecialBets bets) {
		this.userKey = userKey;
		this.specialBets = bets;
	}

	protected Boolean saveSpecialBets(String... params) {
		try {
			ep jMapper = new ep();
			ks hClient = new ks();
			la fb = new km().a("tag", "sonderspeichern")
					.a("userkey", userKey).a("daten", jMapper.a(specialBets)).a();
			lc resp = hClient.a(new kz()
					.a("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_sondertipps_speichern.php")
					.a(fb).a()).a();
			if (!resp.d()) {
				return false;
			} else {
				// The body is only logged, never checked, so a true result depends on resp.d()
				// alone.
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
		
		if(result) BusProvider.getBus().post(new SaveSuccessEvent("Tipps erfolgreich gespeichert"));
		else {
			// Only a failure whose message contains "refused" gets the connection hint. Any other
			// failure gets the save error text.
			if(exception != null && exception.getMessage().contains("refused")) {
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
