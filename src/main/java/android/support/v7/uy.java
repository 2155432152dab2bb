package android.support.v7;

import android.content.Context;
import android.preference.PreferenceManager;

public class uy {

	public static String a(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("USERNAME", "");
	}

	public static boolean a(Context context, String username) {
		return a(context, "USERNAME", username);
	}

	public static boolean a(Context context, String key, String value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).commit();
	}

	public static boolean a(Context context, String key, boolean value) {
		return PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).commit();
	}

	public static boolean a(Context context, boolean isLoggedIn) {
		return a(context, "LOGGEDIN", isLoggedIn);
	}

	public static String b(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("USERKEY", "");
	}

	public static boolean b(Context context, String sessionKey) {
		return a(context, "USERKEY", sessionKey);
	}

	public static String c(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getString("AVATARURL", "");
	}

	public static boolean c(Context context, String url) {
		return a(context, "AVATARURL", url);
	}

	public static boolean d(Context context) {
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("LOGGEDIN", false);
	}

}
