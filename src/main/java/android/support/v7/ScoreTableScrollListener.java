/*
 * Limits pull-to-refresh on the score table by enabling the refresh layout only when the first
 * visible row's top edge is not above the list, checked on every scroll callback.
 */
package android.support.v7;

import android.widget.AbsListView;

class ScoreTableScrollListener implements AbsListView.OnScrollListener {
    final ScoreTableFragment fragment;

    ScoreTableScrollListener(ScoreTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Pull-to-refresh only while the list is scrolled to the top
        int topRowVerticalPosition =
                (fragment.listView == null || fragment.listView.getChildCount() == 0) ?
                        0 : fragment.listView.getChildAt(0).getTop();
        // A first child with top -35 disables refreshing; an empty list or a null list view counts
        // as 0 and enables it.
        fragment.refreshLayout.setEnabled(topRowVerticalPosition >= 0);
    }
}
