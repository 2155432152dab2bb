/*
 * Holds a score table row's three text views, set at inflation and reused when the row is
 * recycled.
 */
package android.support.v7;

import android.widget.TextView;

class ScoreTableViewHolder {
    TextView placementView;
    TextView nameView;
    TextView pointsView;
    final ScoreTableAdapter adapter;

    ScoreTableViewHolder(ScoreTableAdapter adapter) {
        this.adapter = adapter;
    }
}
