/*
 * Holds one NavDrawerAdapter row's views; header rows fill only nameView, and score rows fill only
 * nameView and gamesView.
 */
package android.support.v7;

import android.widget.LinearLayout;
import android.widget.TextView;

class NavDrawerViewHolder {
    TextView nameView;
    TextView gamesView;
    TextView openView;
    TextView pointsView;
    LinearLayout container;
    final NavDrawerAdapter adapter;

    NavDrawerViewHolder(NavDrawerAdapter adapter) {
        this.adapter = adapter;
    }
}
