package android.support.v7;

import android.support.v4.widget.SwipeRefreshLayout;

class tw implements SwipeRefreshLayout.OnRefreshListener {

	final tv a;

	tw(tv p) {
		a = p;
	}

	@Override
	public void onRefresh() {
		a.ad.setRefreshing(true);
		TaskStarter.fetchScores(SessionPreferences.getUserKey(a.aa));
	}
}
