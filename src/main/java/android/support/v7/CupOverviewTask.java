package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayOverview;

/**
 * Same flow as MatchdayOverviewTask, but for the cup overview. Errors are also posted as
 * SeasonNameHolder, so the same subscribers receive them.
 */
class CupOverviewTask extends AsyncTask<String, String, Boolean> {
	private final String userKey;
	JMatchdayOverview matchdayOverview;
	Exception exception;

	CupOverviewTask(String userKey) {
		this.userKey = userKey;
	}

	protected Boolean fetchOverview(String... params) {
		try {
			ks hClient = new ks();
			la fb = new km().a("tag", "pokalliste")
					.a("userkey", userKey).a();
			lc resp = hClient.a(new kz()
					.a("https://tippspiel-portal.example/mobile/tippspiel2015/tippspiel_pokaluebersicht.php")
					.a(fb).a()).a();
			// On this branch exception stays null, so showResult posts the generic error text.
			if (!resp.d()) {
				return false;
			} else {
				String responseBody = resp.h().e();
				matchdayOverview = new ep().a(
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
		
		// True only after the parse succeeded, so matchdayOverview is set here.
		if(result) {
			if(matchdayOverview.isError()) {
				BusProvider.getBus().post(new SeasonNameHolder(matchdayOverview.getErrorMessage()));
			}
			else BusProvider.getBus().post(matchdayOverview);
		}
		else {
			// Only a failure whose message contains "refused" gets the connection hint.
			if(exception != null && exception.getMessage().contains("refused")) {
				Log.d(TaskStarter.TAG, exception.getMessage());
				BusProvider.getBus().post(new SeasonNameHolder("Bitte Internetverbindung herstellen"));
			}
			else BusProvider.getBus().post(new SeasonNameHolder("Es ist ein Fehler aufgetreten. Bitte versuchen Sie es später erneut"));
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
