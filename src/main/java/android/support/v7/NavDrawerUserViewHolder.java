/*
 * Holds one row's container, label and icon views, filled by NavDrawerUserAdapter's create methods
 * and kept in the row's tag.
 */
package android.support.v7;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class NavDrawerUserViewHolder {
    LinearLayout container;
    TextView nameView;
    ImageView iconView;
    final NavDrawerUserAdapter adapter;

    NavDrawerUserViewHolder(NavDrawerUserAdapter adapter) {
        this.adapter = adapter;
    }
}
