/*
 * Keeps session data under four fixed keys in the app's default shared preferences: username, user
 * key and avatar URL as strings, and a logged-in flag. Getters fall back to an empty string or
 * false when a key is unset. Every setter goes through saveString or saveBoolean, which write
 * synchronously.
 */
package android.support.v7;

import android.content.Context;
import android.preference.PreferenceManager;

public class SessionPreferences {

	public static String getUsername(Context context) {
		// A missing key gives "", so an unset username cannot be told apart from one saved as
		// empty.
		return PreferenceManager.getDefaultSharedPreferences(context).getString("USERNAME", "");
	}

	public static boolean setUsername(Context context, String username) {
		return saveString(context, "USERNAME", username);
	}

	public static boolean saveString(Context context, String key, String value) {
		// commit() writes before returning and reports whether the write succeeded; every setter
		// passes that result back to its caller.
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean saveBoolean(Context context, String key, boolean value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static boolean setLoggedIn(Context context, boolean isLoggedIn) {
		return saveBoolean(context, "LOGGEDIN", isLoggedIn);
	}

	public static String getUserKey(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("USERKEY", "");
	}

	public static boolean setUserKey(Context context, String sessionKey) {
		return saveString(context, "USERKEY", sessionKey);
	}

	public static String getAvatarUrl(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("AVATARURL", "");
	}

	public static boolean setAvatarUrl(Context context, String url) {
		return saveString(context, "AVATARURL", url);
	}

	public static boolean isLoggedIn(Context context) {
		// Defaults to false, so a fresh install counts as logged out.
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LOGGEDIN", false);
	}

}
