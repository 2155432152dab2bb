/*
 * Builds the user drawer rows and loads each image with Picasso: a remote avatar for the user row
 * and an icon for menu rows. The row at the position last given to setSelectedPosition is
 * highlighted. getView creates a layout and a NavDrawerUserViewHolder only for a new row, binds on
 * every call and reads values through getItemData.
 */
package android.support.v7;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedTransformationBuilder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Transformation;

import de.zalrevia.rbf_tippspiel.R;

import java.util.ArrayList;

/**
 * Drawer adapter with two row kinds. Index 0 is a user info row backed by TextPair, and index 1 a
 * menu item backed by NavDrawerItem.
 */
public class NavDrawerUserAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private ArrayList<IndexedItem> items;
    /**
     * Starts at 0 until setSelectedPosition is called.
     */
    private int selectedPosition;

    public NavDrawerUserAdapter(Context context, ArrayList<IndexedItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(this.context);
        this.items = items;
    }

    @Override
    public int getViewTypeCount() {
        // Must stay above every index getItemViewType returns, which are 0 and 1 here.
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
        // The stored index is used directly as the view type, choosing both the layout and the
        // cast in getView.
        return items.get(position).getIndex();
    }

    private View createUserInfoView(View outView, NavDrawerUserViewHolder holder) {
        outView = inflater.inflate(R.layout.item_navdrawer_userinfo, null);
        holder.container = (LinearLayout) outView.findViewById(R.id.ll1);
        holder.iconView = (ImageView) outView.findViewById(R.id.iv1);
        holder.nameView = (TextView) outView.findViewById(R.id.tv1);
        outView.setTag(holder);
        return outView;
    }

    private View bindUserInfoView(View outView, NavDrawerUserViewHolder holder, TextPair item, int pos) {
        // An empty image URL skips the Picasso request entirely.
        if (!item.getImageUrl().equalsIgnoreCase("")) {
            // Rounded corners with radius 60 and a border of width 2 in the divider color;
            // oval(false) keeps a rounded rectangle rather than an ellipse.
            Transformation options = new RoundedTransformationBuilder()
                    .borderColor(context.getResources().getColor(R.color.rbfans_navdraw_divider))
                    .borderWidth(2.0f)
                    .cornerRadius(60.0f)
                    .oval(false).build();
            // fit() waits for the ImageView's measured size, centerCrop fills it and crops any
            // overflow, and the rounding transform runs on the result.
            Picasso.with(context).load(item.getImageUrl()).fit().centerCrop().transform(options).into(holder.iconView);
        }
        holder.nameView.setText(item.getName());

        if (pos == selectedPosition) {
            holder.container.setBackgroundResource(R.drawable.navdrawer_background_selected);
        } else {
            holder.container.setBackgroundResource(R.drawable.navdrawer_background);
        }
        return outView;
    }

    private View createMenuItemView(View outView, NavDrawerUserViewHolder holder) {
        outView = inflater.inflate(R.layout.item_navdrawer_menuitem, null);
        holder.container = (LinearLayout) outView.findViewById(R.id.ll1);
        holder.nameView = (TextView) outView.findViewById(R.id.tv1);
        holder.iconView = (ImageView) outView.findViewById(R.id.iv1);
        outView.setTag(holder);
        return outView;
    }

    private View bindMenuItemView(View outView, NavDrawerUserViewHolder holder, NavDrawerItem item, int pos) {
        // The icon is loaded again on every bind, so a recycled row gets its image replaced.
        Picasso.with(context).load(item.getIcon()).into(holder.iconView);
        holder.nameView.setText(item.getTitle());

        if (pos == selectedPosition) {
            holder.container.setBackgroundResource(R.drawable.navdrawer_background_selected);
        } else {
            holder.container.setBackgroundResource(R.drawable.navdrawer_background);
        }
        return outView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View outView = convertView;
        NavDrawerUserViewHolder holder;
        int type = getItemViewType(position);

        if (convertView == null) {
            // Only new rows get a layout; a recycled view returns with its holder already in the
            // tag.
            holder = new NavDrawerUserViewHolder(this);
            switch (type) {
                case 0:
                    outView = createUserInfoView(outView, holder);
                    holder = (NavDrawerUserViewHolder) outView.getTag();
                    break;
                case 1:
                    outView = createMenuItemView(outView, holder);
                    holder = (NavDrawerUserViewHolder) outView.getTag();
                    break;
            }
        } else {
            holder = (NavDrawerUserViewHolder) convertView.getTag();
        }

        switch (type) {
            case 0:
                // A value of the wrong class for its index fails here with a ClassCastException.
                outView = bindUserInfoView(outView, holder, (TextPair) getItemData(position), position);
                break;
            case 1:
                outView = bindMenuItemView(outView, holder, (NavDrawerItem) getItemData(position), position);
                break;

        }

        return outView;
    }

    public Object getItemData(int position) {
        return items.get(position).getValue();
    }

    public void setSelectedPosition(int pos) {
        // notifyDataSetChanged rebinds the visible rows, so the highlight moves to the new
        // position.
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }


}
