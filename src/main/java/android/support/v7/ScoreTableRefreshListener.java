/*
 * Answers a pull on the score table by showing the spinner and requesting the table again; the
 * fragment's event handlers stop the spinner.
 */
package android.support.v7;

import android.support.v4.widget.SwipeRefreshLayout;

class ScoreTableRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final ScoreTableFragment fragment;

    ScoreTableRefreshListener(ScoreTableFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshLayout.setRefreshing(true);
        TaskStarter.fetchScoreTable();
    }
}
