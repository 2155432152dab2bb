/*
 * Sends the login as a form-encoded OkHttp POST in doInBackground and parses the reply into JLogin
 * with Gson. The outcome is handed to the UI thread through the result and exception fields, which
 * onPostExecute reads after the background call returns. TaskStarter.login creates and executes
 * it.
 */
package android.support.v7;

import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JLogin;

/**
 * Posts a login form on a background thread and reports on the UI thread through the event bus.
 * Success posts a JLogin; any failure posts a LoginErrorEvent carrying the message to show.
 */
class LoginTask extends AsyncTask<String, Integer, Boolean> {
    private final String username;
    private final String password;
    /**
     * Written during the background call and read in onPostExecute; AsyncTask runs the two in that
     * order.
     */
    JLogin result;
    Exception exception;

    LoginTask(String nameInput, String pwInput) {
        this.username = nameInput;
        this.password = pwInput;
    }

    /**
     * The varargs are unused; the credentials come from the constructor. A non-2xx reply returns
     * false with no exception recorded.
     */
    protected Boolean performLogin(String... params) {
        boolean success;
        try {
            OkHttpClient client = new OkHttpClient();

            FormBody body = new FormBody.Builder()
                    .add("tag", "login")
                    .add("username", username)
                    .add("password", password)
                    .build();
            Request request = new Request.Builder()
                    .url(TaskStarter.url("https://betting.example/mobile/tippspiel2015/tippspiel_index.php"))
                    .post(body)
                    .build();
            Response response = client.newCall(request).execute();
            if (!response.isSuccessful()) {
                response.close();
                success = false;
            } else {
                // Reads the whole body as a string; malformed JSON makes Gson throw, which lands
                // in the catch below.
                String content = response.body().string();
                result = new Gson().fromJson(content, JLogin.class);
                success = true;
            }
        } catch (Exception e) {
            exception = e;
            success = false;
        }
        return success;
    }

    protected void handleResult(Boolean success) {
        super.onPostExecute(success);
        if (success) {
            // A 2xx reply can still carry an error flag; in that case the server's own message is
            // posted.
            if (result.isError()) {
                BusProvider.getBus().post(
                        new LoginErrorEvent(result.getError_msg()));
            } else
                BusProvider.getBus().post(result);
        } else {
            // An exception whose message contains "refused" counts as no connectivity and posts a
            // connection prompt; everything else, including non-2xx replies, posts a generic retry
            // message.
            if (exception != null && exception.getMessage() != null && exception.getMessage().contains("refused")) {
                Log.d(TaskStarter.TAG, exception.getMessage());
                BusProvider.getBus().post(new LoginErrorEvent("Bitte Internetverbindung herstellen"));
            } else
                BusProvider.getBus().post(new LoginErrorEvent("Fehler beim anmelden. Bitte versuchen Sie es später erneut"));
        }
    }

    @Override
    protected Boolean doInBackground(String... strings) {
        return performLogin(strings);
    }

    @Override
    protected void onPostExecute(Boolean success) {
        handleResult(success);
    }


}
