/*
 * Handles taps in the right drawer, where only rows of view type 0 react; their item data is read
 * as a MatchdayItem. A tap stores that row's matchday id and position on the fragment, marks it
 * selected, closes the drawer, shows the spinner and refetches the overview for the fragment's
 * mode. The overview handler then fetches the stored matchday.
 */
package android.support.v7;

import android.view.View;
import android.widget.AdapterView;

class MatchdayItemClickListener implements AdapterView.OnItemClickListener {
    final MatchdayFragment fragment;

    MatchdayItemClickListener(MatchdayFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        switch (fragment.overviewAdapter.getItemViewType(position)) {
            case 0:
                // The position doubles as an index into the matchday infos because the matchday
                // rows come first in the adapter, in the same order.
                fragment.currentMatchdayInfo = fragment.overview.getMatchdayInfos().get(position);
                fragment.mainActivity.closeRightDrawer();
                fragment.overviewAdapter.setSelectedPosition(position);
                fragment.refreshLayout.setRefreshing(true);
                fragment.selectedMatchdayId = ((MatchdayItem) fragment.overviewAdapter.getItemData(position)).getMatchdayId();
                fragment.selectedPosition = position;
                if (fragment.mode == MatchdayFragment.MODE_DEFAULT) {
                    TaskStarter.fetchMatchdayOverview(SessionPreferences.getUserKey(fragment.context));
                } else {
                    TaskStarter.fetchCupOverview(SessionPreferences.getUserKey(fragment.context));
                }

                break;
            default:
                break;
        }
    }
}
