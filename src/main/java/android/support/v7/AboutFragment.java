/*
 * Builds a fixed info screen. onCreateView sets the activity's action-bar title and subtitle,
 * inflates a layout that holds a refresh container and a LinearLayout, and fills that LinearLayout
 * with four rows built by addInfoItem. The rows show the installed app version, a website entry,
 * developer credits and a contact entry. Only the website and contact rows get click listeners,
 * and each listener is given this fragment.
 */
package android.support.v7;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalrevia.rbf_tippspiel.MainActivity;
import de.zalrevia.rbf_tippspiel.R;

public class AboutFragment extends Fragment {
	/**
	 * Application context, set in onCreateView. addInfoItem uses it to inflate rows, so rows can
	 * only be built after onCreateView has assigned it.
	 */
	private Context context;
	private MainActivity activity;
	/**
	 * Row holder taken from the inflated layout. addInfoItem passes it as the inflation parent but
	 * does not attach the row, so the caller must call addView.
	 */
	private LinearLayout container;
	
	/**
	 * Inflates one row and sets its header and footer texts, then returns the row without
	 * attaching it. A null action leaves the row without a click listener.
	 */
	private View addInfoItem(String headerText, String footerText, View.OnClickListener action) {
		View items = LayoutInflater.from(context).inflate(R.layout.item_about,
				container, false);

		LinearLayout ll = (LinearLayout) items.findViewById(R.id.ll1);
		if (action != null)
			ll.setOnClickListener(action);

		TextView tv1 = (TextView) items.findViewById(R.id.tv1);
		tv1.setText(headerText);
		TextView tv2 = (TextView) items.findViewById(R.id.tv2);
		tv2.setText(footerText);
		
		return items;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		context = getActivity().getApplicationContext();
		activity = (MainActivity) getActivity();
		activity.setActionBarTitle(getString(R.string.nav_about));
		activity.setActionBarSubtitle(activity.getTitle().toString());
		activity.updateActionBar();

		View view = inflater.inflate(R.layout.fragment_linearlayout, container,
				false);
		this.container = (LinearLayout) view.findViewById(R.id.ll1);

		SwipeRefreshLayout swipeLayout = (SwipeRefreshLayout) view
				.findViewById(R.id.sl1);
		// Pull-to-refresh is switched off because nothing on this screen is reloaded.
		swipeLayout.setEnabled(false);

		PackageInfo pInfo;
		// If looking up this app's own package info throws, the version row shows "unbekannt"
		// instead, so the screen still gets all four rows.
		try {
			pInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_META_DATA);
			this.container.addView(addInfoItem("Portal Tippspiel App Version",
					pInfo.versionName, null));
		} catch (Exception e) {
			this.container.addView(addInfoItem("Portal Tippspiel App Version",
					"unbekannt", null));
		}

		this.container.addView(addInfoItem("Website", "Tippspiel auf Tippspiel-Portal.example", new WebsiteClickListener(this)));
		this.container.addView(addInfoItem("Entwickler",
				"v2.0 - mmuster (v1.0 - beispielstudio)", null));
		this.container.addView(addInfoItem("Kontakt",
				"E-Mail an den Entwickler senden", new ContactClickListener(this)));

		return view;

	}
	
	
}
