/*
 * Answers a pull by showing the spinner and refetching the overview for the fragment's mode; the
 * overview handler then reloads the selected matchday, which a pull leaves unchanged.
 */
package android.support.v7;

import android.support.v4.widget.SwipeRefreshLayout;

class MatchdayRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final MatchdayFragment fragment;

    MatchdayRefreshListener(MatchdayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        if (fragment.mode == MatchdayFragment.MODE_DEFAULT) {
            TaskStarter.fetchMatchdayOverview(SessionPreferences.getUserKey(fragment.context));
        } else {
            TaskStarter.fetchCupOverview(SessionPreferences.getUserKey(fragment.context));
        }
    }
}
