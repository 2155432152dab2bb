/*
 * A ListView adapter for a drawer that mixes three row kinds, chosen by each IndexedItem's index:
 * matchday rows, headers and score rows. getView inflates a layout and a NavDrawerViewHolder only
 * when ListView offers no recycled view. It then binds the item's value into the holder on every
 * call. setSelectedPosition stores the highlighted position and redraws, and matchday rows compare
 * their position with it to pick a background.
 */
package android.support.v7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.zalrevia.rbf_tippspiel.R;

import java.util.ArrayList;

public class NavDrawerAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<IndexedItem> items;
    /**
     * Starts at 0 until setSelectedPosition is called.
     */
    private int selectedPosition;

    public NavDrawerAdapter(Context context, ArrayList<IndexedItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        // ListView needs every getItemViewType result to fall between 0 and this count minus 1,
        // here 0, 1 or 2.
        return 3;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).hashCode();
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        // The stored index also serves as the view type, so it decides both the layout and the
        // value cast in getView.
        return items.get(position).getIndex();
    }

    private View createMatchdayView(View outView, NavDrawerViewHolder holder) {
        // With a null parent the inflater returns the layout's root view unattached.
        outView = inflater.inflate(R.layout.item_navdrawer_matchday, null);
        holder.nameView = (TextView) outView.findViewById(R.id.tv1);
        holder.gamesView = (TextView) outView.findViewById(R.id.tv2);
        holder.openView = (TextView) outView.findViewById(R.id.tv3);
        holder.pointsView = (TextView) outView.findViewById(R.id.tv4);
        holder.container = (LinearLayout) outView.findViewById(R.id.ll1);
        // The tag carries the holder, so a recycled view can be rebound without findViewById.
        outView.setTag(holder);
        return outView;
    }

    private View bindMatchdayView(View outView, NavDrawerViewHolder holder, MatchdayItem item, int pos) {
        holder.nameView.setText(item.getName());
        // Counts are joined with German labels, for example 9 games gives "9 Spiele".
        holder.gamesView.setText(item.getGameCount() + " Spiele");
        holder.openView.setText(item.getOpenCount() + " offen");
        holder.pointsView.setText(item.getPoints() + " Punkte");
        // Both branches set a background because a recycled row may still carry the selected
        // background of another position.
        if (pos == selectedPosition) {
            holder.container.setBackgroundResource(R.drawable.navdrawer_background_selected);
        } else {
            holder.container.setBackgroundResource(R.drawable.navdrawer_background);
        }
        return outView;
    }

    private View createHeaderView(View outView, NavDrawerViewHolder holder) {
        outView = inflater.inflate(R.layout.item_navdrawer_header, null);
        holder.nameView = (TextView) outView.findViewById(R.id.tv1);
        outView.setTag(holder);
        return outView;
    }

    private View bindHeaderView(View outView, NavDrawerViewHolder holder, NavDrawerItem item) {
        holder.nameView.setText(item.getTitle());
        return outView;
    }


    private View createScoreView(View outView, NavDrawerViewHolder holder) {
        outView = inflater.inflate(R.layout.item_score, null);
        holder.nameView = (TextView) outView.findViewById(R.id.tv1);
        holder.gamesView = (TextView) outView.findViewById(R.id.tv2);
        outView.setTag(holder);
        return outView;
    }

    private View bindScoreView(View outView, NavDrawerViewHolder holder, NameCount item) {
        holder.nameView.setText(item.getName());
        holder.gamesView.setText(String.valueOf(item.getCount()));
        return outView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View outView = convertView;
        NavDrawerViewHolder holder;
        int type = getItemViewType(position);

        // Only a null convertView gets a new layout; ListView recycles views per type, so a reused
        // view's holder matches this kind.
        if (convertView == null) {
            holder = new NavDrawerViewHolder(this);
            switch (type) {
                case 0:
                    outView = createMatchdayView(outView, holder);
                    // Reads the holder back from the tag; it is the same object the create method
                    // stored there.
                    holder = (NavDrawerViewHolder) outView.getTag();
                    break;
                case 1:
                    outView = createHeaderView(outView, holder);
                    holder = (NavDrawerViewHolder) outView.getTag();
                    break;
                case 2:
                    outView = createScoreView(outView, holder);
                    holder = (NavDrawerViewHolder) outView.getTag();
                    break;
                default:
                    break;
            }
        } else {
            holder = (NavDrawerViewHolder) convertView.getTag();
        }

        // Binding runs for new and recycled rows alike. The value is cast by row kind, so each
        // index must match its data class: 0 MatchdayItem, 1 NavDrawerItem, 2 NameCount.
        switch (type) {
            case 0:
                // The position is passed so the row can compare itself with selectedPosition.
                outView = bindMatchdayView(outView, holder, (MatchdayItem) items.get(position).getValue(), position);
                break;
            case 1:
                outView = bindHeaderView(outView, holder, (NavDrawerItem) items.get(position).getValue());
                break;
            case 2:
                outView = bindScoreView(outView, holder, (NameCount) items.get(position).getValue());
                break;
        }

        return outView;
    }

    public Object getItemData(int position) {
        // Returns the wrapped value, whereas getItem returns the IndexedItem itself.
        return items.get(position).getValue();
    }

    public void setSelectedPosition(int pos) {
        // notifyDataSetChanged rebinds the visible rows, so the old and new selected rows swap
        // backgrounds.
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }


}
