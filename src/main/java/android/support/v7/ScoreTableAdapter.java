/*
 * Adapter for the score table list, where index 0 rows show fixed column titles and index 1 rows
 * show a JScoreTableCompleteItem ranking. The logged-in username and three colors are read once in
 * the constructor. Each ranking row whose name matches that username, ignoring case, gets
 * highlight colors. getView inflates a layout and ScoreTableViewHolder only when no recycled view
 * is given, and binds on every call.
 */
package android.support.v7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.zalrevia.rbf_tippspiel.R;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JScoreTableCompleteItem;

import java.util.ArrayList;

public class ScoreTableAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<IndexedItem> items;
    /**
     * Read once at construction, so a later change of the session user needs a new adapter.
     */
    private String currentUserName;
    /**
     * The colors are resolved once here, so binding a row does no resource lookups.
     */
    private int highlightColor;
    private int highlightTextColor;
    private int transparentColor;

    public ScoreTableAdapter(Context context, ArrayList<IndexedItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.currentUserName = SessionPreferences.getUsername(this.context);

        this.items = items;
        this.highlightColor = this.context.getResources().getColor(R.color.rbfans_blau_dunkel);
        this.highlightTextColor = this.context.getResources().getColor(R.color.white);
        this.transparentColor = this.context.getResources().getColor(R.color.transparent);
    }

    @Override
    public int getViewTypeCount() {
        // Two row kinds, header 0 and ranking 1, matching the indices getItemViewType returns.
        return 2;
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
        return items.get(position).getIndex();
    }

    private View createHeaderView(View outView, ScoreTableViewHolder holder) {
        outView = inflater.inflate(R.layout.item_scoretable_header, null);
        holder.placementView = (TextView) outView.findViewById(R.id.tv1);
        holder.nameView = (TextView) outView.findViewById(R.id.tv2);
        holder.pointsView = (TextView) outView.findViewById(R.id.tv3);
        outView.setTag(holder);
        return outView;
    }

    private View bindHeaderView(View outView, ScoreTableViewHolder holder) {
        // The header texts are fixed German column titles, not item data.
        holder.placementView.setText("Platz");
        holder.nameView.setText("Tipper");
        holder.pointsView.setText("Punkte");
        return outView;
    }

    private View createRankingView(View outView, ScoreTableViewHolder holder) {
        outView = inflater.inflate(R.layout.item_scoretable_ranking, null);
        holder.placementView = (TextView) outView.findViewById(R.id.tv1);
        holder.nameView = (TextView) outView.findViewById(R.id.tv2);
        holder.pointsView = (TextView) outView.findViewById(R.id.tv3);
        outView.setTag(holder);
        return outView;
    }

    private View bindRankingView(View outView, ScoreTableViewHolder holder, JScoreTableCompleteItem item) {
        holder.placementView.setText(item.getPlacement());
        holder.nameView.setText(item.getName());
        holder.pointsView.setText(item.getPoints());

        // Both sides are lowercased, so "ABC" in the table matches a stored "abc".
        if (item.getName().toLowerCase().equals(currentUserName.toLowerCase())) {
            holder.placementView.setBackgroundColor(highlightColor);
            holder.placementView.setTextColor(highlightTextColor);
            holder.nameView.setBackgroundColor(highlightColor);
            holder.nameView.setTextColor(highlightTextColor);
            holder.pointsView.setBackgroundColor(highlightColor);
            holder.pointsView.setTextColor(highlightTextColor);
        } else {
            holder.placementView.setBackgroundColor(transparentColor);
            holder.placementView.setTextColor(highlightColor);
            holder.nameView.setBackgroundColor(transparentColor);
            holder.nameView.setTextColor(highlightColor);
            holder.pointsView.setBackgroundColor(transparentColor);
            holder.pointsView.setTextColor(highlightColor);
        }

        return outView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View outView = convertView;
        ScoreTableViewHolder holder;
        int type = getItemViewType(position);

        if (convertView == null) {
            holder = new ScoreTableViewHolder(this);
            switch (type) {
                case 0:
                    // The holder is not read back from the tag here, but it is the same object the
                    // create method stored.
                    outView = createHeaderView(outView, holder);
                    break;
                case 1:
                    outView = createRankingView(outView, holder);
                    break;
            }
        } else {
            holder = (ScoreTableViewHolder) convertView.getTag();
        }

        switch (type) {
            case 0:
                outView = bindHeaderView(outView, holder);
                break;
            case 1:
                // The value is cast to JScoreTableCompleteItem, so every index 1 item must hold
                // that class.
                outView = bindRankingView(outView, holder, (JScoreTableCompleteItem) items.get(position).getValue());
                break;

        }

        return outView;
    }


}
