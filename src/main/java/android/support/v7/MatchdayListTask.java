package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayList;

/**
 * Loads one matchday, chosen by matchdayNumber. Errors go out as StadiumNameHolder, not
 * SeasonNameHolder, so they reach other subscribers than the overview tasks.
 */
class MatchdayListTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	private final int matchdayNumber;
	
	JMatchdayList matchdayList;
	Exception exception;
	
	MatchdayListTask(String userKey, int matchdayNumber) {
		this.userKey = userKey;
		this.matchdayNumber = matchdayNumber;
	}

	protected Boolean fetchMatchdays(String... params) {
		try {
			ks hClient = new ks();
			la fb = new km().a("tag", "spieltag")
					.a("userkey", userKey)
					.a("sptag", String.valueOf(matchdayNumber)).a();
			lc resp = hClient.a(new kz()
					.a("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_spieltag.php")
					.a(fb).a()).a();
			// On this branch exception stays null, so the generic error text is posted.
			if (!resp.d()) {
				return false;
			} else {
				String responseBody = resp.h().e();
				matchdayList = new ep().a(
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
		
		// True only after the parse succeeded, so matchdayList is set here.
		if(result) {
			if(matchdayList.isError()) {
				BusProvider.getBus().post(new StadiumNameHolder(matchdayList.getErrorMessage()));
			}
			else BusProvider.getBus().post(matchdayList);
		}
		else {
			if(exception != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new StadiumNameHolder("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new StadiumNameHolder("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut"));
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
