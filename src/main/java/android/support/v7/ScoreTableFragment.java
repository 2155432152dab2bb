/*
 * Shows a score table in a list with pull-to-refresh. Creating the view sets the action bar
 * titles, wires the refresh and scroll listeners and requests the table. The complete event
 * rebuilds the adapter and the error event shows an alert, and both stop the spinner. It
 * subscribes to EventRegistry on resume and unsubscribes on pause.
 */
package android.support.v7;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.squareup.otto.Subscribe;

import de.zalrevia.rbf_tippspiel.MainActivity;
import de.zalrevia.rbf_tippspiel.R;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JScoreTableComplete;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JScoreTableCompleteItem;

import java.util.ArrayList;

/**
 * Lists the score table. It loads through TaskStarter.fetchScoreTable() when created and on every
 * pull.
 */
public class ScoreTableFragment extends Fragment {
    SwipeRefreshLayout refreshLayout;
    ListView listView;
    private Context context;
    private MainActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(false);
        // The application context rather than the activity is kept and later passed to the
        // adapter.
        context = getActivity().getApplicationContext();
        activity = (MainActivity) getActivity();
        activity.setActionBarTitle("Wertung");
        // The subtitle repeats the activity's title as it stands at this point.
        activity.setActionBarSubtitle(activity.getTitle().toString());
        activity.updateActionBar();
        View view = inflater.inflate(R.layout.fragment_listview, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl1);
        refreshLayout.setOnRefreshListener(new ScoreTableRefreshListener(this));
        listView = (ListView) view.findViewById(R.id.lv1);
        // The scroll listener enables pulling only while the first row sits at the top.
        listView.setOnScrollListener(new ScoreTableScrollListener(this));
        refreshLayout.setRefreshing(true);
        TaskStarter.fetchScoreTable();

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventRegistry.getInstance().subscribe(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        EventRegistry.getInstance().unsubscribe(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Crouton.cancelAllCroutons();
    }

    @Subscribe
    public void onLoadScoreTableCompleteEvent(JScoreTableComplete scoreTable) {
        ArrayList<IndexedItem> items = new ArrayList<IndexedItem>();
        // One header row of type 0 built from getSuccess(), then one type-1 row per table entry;
        // each load replaces the whole adapter.
        items.add(new IndexedItem(0, scoreTable.getSuccess()));
        for (JScoreTableCompleteItem item : scoreTable.getScoreTableItems()) {
            items.add(new IndexedItem(1, item));
        }
        listView.setAdapter(new ScoreTableAdapter(context, items));

        refreshLayout.setRefreshing(false);
    }

    @Subscribe
    public void onLoadScoreTableErrorEvent(LoadScoreTableErrorEvent event) {
        // A failed load stops the spinner and shows the message as an alert, and leaves the
        // previous list in place.
        refreshLayout.setRefreshing(false);
        Crouton.makeText(activity, event.getMessage(), Style.ALERT).show();
    }
}
