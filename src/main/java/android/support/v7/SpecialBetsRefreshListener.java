/*
 * Pull-to-refresh handler for the special bets screen: it turns on the refresh spinner, then asks
 * for the special bets again with the stored user key.
 */
package android.support.v7;

import android.support.v4.widget.SwipeRefreshLayout;

class SpecialBetsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

	final SpecialBetsFragment specialBetsFragment;

	SpecialBetsRefreshListener(SpecialBetsFragment specialBetsFragment) {
		this.specialBetsFragment = specialBetsFragment;
	}

	@Override
	public void onRefresh() {
		specialBetsFragment.refreshLayout.setRefreshing(true);
		TaskStarter.fetchSpecialBets(SessionPreferences.getUserKey(specialBetsFragment.context));
	}
}
