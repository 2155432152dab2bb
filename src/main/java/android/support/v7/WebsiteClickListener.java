/*
 * Click handler on the about screen that passes the fixed website address to the system as a view
 * intent, so a browser or other handler opens it.
 */
package android.support.v7;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the portal's website in the browser.
 */
class WebsiteClickListener implements View.OnClickListener {
	static final String WEBSITE = "https://tippspiel-portal.example";
	final AboutFragment fragment;

	WebsiteClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(WEBSITE)));
	}
}
