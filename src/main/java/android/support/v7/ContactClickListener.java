/*
 * When the bound view is clicked, opens a mail composer to a fixed mailto address, started through
 * the owning fragment.
 */
package android.support.v7;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Starts a mail to the developer.
 */
class ContactClickListener implements View.OnClickListener {
	final AboutFragment fragment;

	ContactClickListener(AboutFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// ACTION_SENDTO with a mailto URI limits the handling apps to those that send mail.
		fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:mmuster@tippspiel-portal.example")));
	}
}
