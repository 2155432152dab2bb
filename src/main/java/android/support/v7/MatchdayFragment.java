/*
 * Builds a matchday screen from two bus events. The overview event fills the right drawer with one
 * row per matchday and summed statistics, then requests a matchday. The list event rebuilds the
 * scroll container with date headers, match rows, extra viewer rows and a score summary. In this
 * code the matchday request is sent only from the overview handler; a drawer tap or a pull stores
 * the chosen id and position, then refetches the overview, which fetches that matchday. The
 * per-match counters are shared state: the list handler resets them, buildMatchView raises them
 * and buildScoreSummaryView reads them, so the summary must be built after every match row.
 */
package android.support.v7;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.squareup.otto.Subscribe;
import com.squareup.picasso.Picasso;

import de.zalrevia.rbf_tippspiel.MainActivity;
import de.zalrevia.rbf_tippspiel.R;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayDetail;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayInfo;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayList;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JMatchdayOverview;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedBet;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedBets;

import java.util.ArrayList;

/**
 * Shows one matchday's matches with bet fields and a score summary, and fills the drawer with the
 * overview list. MODE_ARG decides whether loads start with fetchMatchdayOverview or
 * fetchCupOverview.
 */
public class MatchdayFragment extends Fragment {

    public static String MATCHDAY_ID_ARG = "ARGS_MATCHDAYID";
    /**
     * Bundle key read in onCreateView to set mode.
     */
    public static String MODE_ARG = "String ARGS_MODE";
    /**
     * Only compared against MODE_DEFAULT, so any other value, not just MODE_ALTERNATE, takes the
     * cup-overview path.
     */
    public static int MODE_DEFAULT = 0;
    public static int MODE_ALTERNATE = 1;
    /**
     * Both context and mainActivity are the hosting activity, set in onCreateView; the item click
     * and refresh listeners read them directly.
     */
    Context context;
    MainActivity mainActivity;
    SwipeRefreshLayout refreshLayout;
    JMatchdayInfo currentMatchdayInfo;
    JMatchdayOverview overview;
    /**
     * Recreated on each overview event; the click listener reads its view types and item data by
     * position.
     */
    NavDrawerAdapter overviewAdapter;
    /**
     * 0 means nothing has been picked in the drawer, so the overview handler picks a default
     * matchday; a drawer tap stores the real id here.
     */
    int selectedMatchdayId = 0;
    /**
     * Drawer position that goes with selectedMatchdayId; it is restored after each overview
     * reload.
     */
    int selectedPosition = 0;
    int mode;
    private LayoutInflater inflater;
    private LinearLayout matchdayContainer;
    private JMatchdayList matchdayList;
    private ScrollView scrollView;
    /**
     * Tallies for the score summary, reset at the start of each list event and raised per match by
     * buildMatchView according to its points value.
     */
    private int correctBetsCount = 0;
    private int correctGoalDiffCount = 0;
    private int correctTrendCount = 0;
    private int wrongBetsCount = 0;
    private int noResultCount = 0;
    private int totalPoints = 0;
    /**
     * Indexed by matchday id minus 40; ids past the end are clamped to the last entry.
     */
    private final String[] spRoundNames = {"SP 1.Runde", "SP 2.Runde", "SP 3.Runde", "SP Achtelfinale", "SP Viertelfinale", "SP Halbfinale", "SP Finale"};
    /**
     * Indexed by matchday id minus 50, clamped to the last entry the same way.
     */
    private final String[] cupRoundNames = {"DFB-Pokal 1.Runde", "DFB-Pokal 2.Runde", "DFBP-Achtelfinale", "DFBP-Viertelfinale", "DFB-Pokal Halbfinale", "DFB-Pokal Finale"};


    /**
     * Reads the counters as they stand, so the totals are right only after buildMatchView has run
     * for every match of the current list.
     */
    private View buildScoreSummaryView() {
        View view = inflater.inflate(R.layout.item_match_score, matchdayContainer, false);
        LinearLayout ll = (LinearLayout) view.findViewById(R.id.ll1);
        ll.addView(buildScoreRowView("Richtige Tipps", String.valueOf(correctBetsCount)));
        ll.addView(buildScoreRowView("Richtige Tordifferenz", String.valueOf(correctGoalDiffCount)));
        ll.addView(buildScoreRowView("Richtige Tendenz", String.valueOf(correctTrendCount)));
        ll.addView(buildScoreRowView("Falsche Tipps", String.valueOf(wrongBetsCount)));
        ll.addView(buildScoreRowView("Ohne Wertung", String.valueOf(noResultCount)));
        ll.addView(buildScoreRowView("Punkte", String.valueOf(totalPoints)));

        return view;
    }

    /**
     * Besides building the row, this adds the match's points to the counters, so building the same
     * match twice counts it twice.
     */
    private View buildMatchView(JMatchdayDetail matchdayDetail) {
        View view = inflater.inflate(R.layout.item_match, matchdayContainer, false);
        TextView tvHomeName = (TextView) view.findViewById(R.id.tv3);
        TextView tvAwayName = (TextView) view.findViewById(R.id.tv4);
        TextView tvHomeResult = (TextView) view.findViewById(R.id.tv6);
        TextView tvAwayResult = (TextView) view.findViewById(R.id.tv7);

        tvHomeName.setText(matchdayDetail.getTeamHomeName());
        tvAwayName.setText(matchdayDetail.getTeamAwayName());
        // The result is split across two views; a 2:1 result shows as "( 2" and "1 )".
        tvHomeResult.setText("( " + matchdayDetail.getResultTeamHome());
        tvAwayResult.setText(matchdayDetail.getResultTeamAway() + " )");

        TextView tvPoints = (TextView) view.findViewById(R.id.tv8);
        // The string "-1" marks a match without a score yet; it raises noResultCount and is never
        // parsed.
        if (matchdayDetail.getPoints().equalsIgnoreCase("-1")) {
            tvPoints.setText("Wertung offen");
            tvPoints.setBackgroundColor(getResources().getColor(R.color.bet_noresult));
            noResultCount++;
        } else {
            tvPoints.setText(matchdayDetail.getPoints() + " Punkte");
            // Only 0, 2, 3 and 4 are handled; any other number keeps the default background and
            // changes no counter, and a non-numeric string makes Integer.valueOf throw
            // NumberFormatException.
            switch (Integer.valueOf(matchdayDetail.getPoints())) {
                case 0:
                    tvPoints.setBackgroundColor(getResources().getColor(R.color.bet_0points));
                    wrongBetsCount++;
                    totalPoints += 0;
                    break;
                case 2:
                    tvPoints.setBackgroundColor(getResources().getColor(R.color.bet_2points));
                    correctTrendCount++;
                    totalPoints += 2;
                    break;
                case 3:
                    tvPoints.setBackgroundColor(getResources().getColor(R.color.bet_3points));
                    correctGoalDiffCount++;
                    totalPoints += 3;
                    break;
                case 4:
                    tvPoints.setBackgroundColor(getResources().getColor(R.color.bet_4points));
                    correctBetsCount++;
                    totalPoints += 4;
                    break;
            }
        }

        ImageView ivHomeTeamLogo = (ImageView) view.findViewById(R.id.iv1);
        ImageView ivAwayTeamLogo = (ImageView) view.findViewById(R.id.iv2);
        // Logos load from the app's assets folder, with the file name chosen by TeamLogoNames from
        // the team name.
        Picasso.with(context).load("file:///android_asset/logos/" + TeamLogoNames.getLogoName(matchdayDetail.getTeamHomeName())).into(ivHomeTeamLogo);
        Picasso.with(context).load("file:///android_asset/logos/" + TeamLogoNames.getLogoName(matchdayDetail.getTeamAwayName())).into(ivAwayTeamLogo);

        EditText etBetHome = (EditText) view.findViewById(R.id.et1);
        EditText etBetAway = (EditText) view.findViewById(R.id.et2);

        etBetHome.setText(matchdayDetail.getBetTeamHome());
        etBetAway.setText(matchdayDetail.getBetTeamAway());

        // Bet fields get watchers only when isDeadline() is true; otherwise they are disabled and
        // only show the stored bet.
        if (matchdayDetail.isDeadline()) {
            etBetHome.addTextChangedListener(new BetHomeWatcher(this, matchdayDetail));
            etBetAway.addTextChangedListener(new BetAwayWatcher(this, matchdayDetail));
        } else {
            etBetHome.setEnabled(false);
            etBetAway.setEnabled(false);
        }

        return view;
    }

    /**
     * Used for each new match date and for the "Auswertung" header before the summary.
     */
    private View buildDateHeaderView(String title) {
        View view = inflater.inflate(R.layout.item_match_date, matchdayContainer, false);
        TextView tvDate = (TextView) view.findViewById(R.id.tv1);
        tvDate.setText(title);
        return view;
    }

    private View buildScoreRowView(String title, String value) {
        // Inflated without a parent because the caller adds it to the summary's inner
        // LinearLayout; layout params from the XML root are therefore not applied.
        View view = inflater.inflate(R.layout.item_match_score_part, null);
        TextView tvDate = (TextView) view.findViewById(R.id.tv1);
        tvDate.setText(title);
        TextView tvScore = (TextView) view.findViewById(R.id.tv2);
        tvScore.setText(value);
        return view;
    }

    /**
     * Extra row for the viewer bet, which the list handler adds only under matches whose home team
     * name matches the one it checks. It reads points like buildMatchView but changes no counter:
     * any positive value gets the 4-point colour, and 0 or below gets the 0-point colour.
     */
    private View buildViewerView(JMatchdayDetail matchdayDetail) {
        View view = inflater.inflate(R.layout.item_match_viewer, matchdayContainer, false);
        TextView tvResultViewer = (TextView) view.findViewById(R.id.tv2);
        tvResultViewer.setText(matchdayDetail.getResultViewer());
        EditText etBetViewer = (EditText) view.findViewById(R.id.et1);
        etBetViewer.setText(matchdayDetail.getBetViewer());

        if (matchdayDetail.isDeadline()) {
            etBetViewer.addTextChangedListener(new ViewerBetWatcher(this, matchdayDetail));
        } else {
            etBetViewer.setEnabled(false);
        }
        TextView tvPoints = (TextView) view.findViewById(R.id.tv3);
        if (matchdayDetail.getPointsViewer().equalsIgnoreCase("-1")) {
            tvPoints.setText("Wertung offen");
            tvPoints.setBackgroundColor(getResources().getColor(R.color.bet_noresult));
        } else {
            tvPoints.setText(matchdayDetail.getPointsViewer() + " Punkte");
            if (Integer.valueOf(matchdayDetail.getPointsViewer()) > 0) {
                tvPoints.setBackgroundColor(getResources().getColor(R.color.bet_4points));
            } else {
                tvPoints.setBackgroundColor(getResources().getColor(R.color.bet_0points));
            }
        }
        return view;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Enables the save and drawer-toggle menu inflated in onCreateOptionsMenu.
        setHasOptionsMenu(true);
        mode = getArguments().getInt(MODE_ARG);
        context = getActivity();
        mainActivity = (MainActivity) getActivity();
        this.inflater = inflater;
        View view = inflater.inflate(R.layout.fragment_linearlayout, container, false);
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl1);
        // A pull refetches the overview; the selected matchday survives because selectedMatchdayId
        // is not reset.
        refreshLayout.setOnRefreshListener(new MatchdayRefreshListener(this));
        matchdayContainer = (LinearLayout) view.findViewById(R.id.ll1);
        scrollView = (ScrollView) view.findViewById(R.id.sv1);
        // The list event and the load error events turn this spinner off.
        refreshLayout.setRefreshing(true);
        if (mode == MODE_DEFAULT) {
            TaskStarter.fetchMatchdayOverview(SessionPreferences.getUserKey(context));
        } else {
            TaskStarter.fetchCupOverview(SessionPreferences.getUserKey(context));
        }

        return view;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_save_togglenavdrawer, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;
        switch (item.getItemId()) {
            // Collects one JSavedBet for each detail whose two bets are non-null and non-empty and
            // whose isDeadline() is true.
            case R.id.menu_save:
                ArrayList<JSavedBet> savedBets = new ArrayList<JSavedBet>();
                // Before the first list load matchdayList is null and nothing is sent.
                if (matchdayList != null) for (JMatchdayDetail detail : matchdayList.getMatchdayDetails()) {
                    // For any home team other than the one checked by name, the viewer field is
                    // sent empty; both scores are trimmed before sending.
                    if ((detail.getBetTeamHome() != null && detail.getBetTeamAway() != null) && (detail.getBetTeamHome().length() > 0 && detail.getBetTeamAway().length() > 0) && detail.isDeadline() && !detail.getTeamHomeName().equalsIgnoreCase("RB Leipzig")) {
                        savedBets.add(new JSavedBet(detail.getBetID(), detail.getBetTeamHome().trim(), detail.getBetTeamAway().trim(), ""));
                    } else {
                        // Same conditions for the home team checked by name, whose bet also
                        // carries the trimmed viewer bet.
                        if ((detail.getBetTeamHome() != null && detail.getBetTeamAway() != null) && (detail.getBetTeamHome().length() > 0 && detail.getBetTeamAway().length() > 0) && detail.isDeadline() && detail.getTeamHomeName().equalsIgnoreCase("RB Leipzig")) {
                            savedBets.add(new JSavedBet(detail.getBetID(), detail.getBetTeamHome().trim(), detail.getBetTeamAway().trim(), detail.getBetViewer().trim()));
                        }
                    }
                }
                if (savedBets.size() > 0) {
                    // The progress indicator shown here is hidden by either bets-saved event.
                    mainActivity.setProgressVisible(true);
                    TaskStarter.saveBets(SessionPreferences.getUserKey(context), new JSavedBets(savedBets));
                } else {
                    Crouton.makeText(mainActivity, "Keine Tippdaten zum speichern vorhanden.", Style.ALERT).show();
                }

                ret = true;
                break;
            case R.id.menu_togglerightnavdrawer:
                if (mainActivity.isRightDrawerOpen()) {
                    mainActivity.closeRightDrawer();
                } else {
                    mainActivity.openRightDrawer();
                }
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }
        return ret;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Subscribing here and unsubscribing in onPause keeps the two EventRegistry calls paired
        // across each resume and pause.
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
        // Drops queued Crouton messages when the fragment stops.
        Crouton.cancelAllCroutons();
    }

    @Subscribe
    public void onBetsSavedErrorEvent(BetsSavedErrorEvent betsSavedErrorEvent) {
        mainActivity.setProgressVisible(false);
        Crouton.makeText(mainActivity, betsSavedErrorEvent.getMessage(), Style.ALERT).show();
    }

    @Subscribe
    public void onBetsSavedSuccessEvent(BetsSavedSuccessEvent betsSavedSuccessEvent) {
        mainActivity.setProgressVisible(false);
        Crouton.makeText(mainActivity, betsSavedSuccessEvent.getMessage(), Style.INFO).show();
    }

    @Subscribe
    public void onLoadMatchdayDetailErrorEvent(LoadMatchdayDetailErrorEvent loadMatchdayDetailErrorEvent) {
        // A failed matchday load stops both the pull spinner and the activity progress indicator
        // before showing the message.
        refreshLayout.setRefreshing(false);
        mainActivity.setProgressVisible(false);
        Crouton.makeText(mainActivity, loadMatchdayDetailErrorEvent.getMessage(), Style.ALERT).show();
    }

    @Subscribe
    public void onLoadMatchdayOverviewErrorEvent(LoadMatchdayOverviewErrorEvent loadMatchdayOverviewErrorEvent) {
        refreshLayout.setRefreshing(false);
        mainActivity.setProgressVisible(false);
        Crouton.makeText(mainActivity, loadMatchdayOverviewErrorEvent.getMessage(), Style.ALERT).show();
    }

    @Subscribe
    public void onLoadMatchdayListEvent(JMatchdayList matchdayList) {
        refreshLayout.setRefreshing(false);
        // Kept for the save menu item, which reads the bets from these details.
        this.matchdayList = matchdayList;
        // Clearing the views here and resetting the counters below makes each event rebuild the
        // screen and the totals from scratch.
        matchdayContainer.removeAllViews();
        String lastDate = "";

        correctBetsCount = 0;
        correctGoalDiffCount = 0;
        correctTrendCount = 0;
        wrongBetsCount = 0;
        noResultCount = 0;
        totalPoints = 0;

        // IDs from 50 are DFB-Pokal rounds, IDs from 40 Sachsen-Pokal rounds
        int matchday = matchdayList.getMatchday();
        // Id 50 gives index 0 and the subtitle "1.Runde"; id 52 gives index 2, and its subtitle
        // "DFBP-Achtelfinale" stays unchanged because it lacks the "DFB-Pokal " prefix; id 58 is
        // clamped to index 5, "Finale".
        if (matchday > 49) {
            matchday = matchday - 50;
            if (matchday > cupRoundNames.length - 1) {
                matchday = cupRoundNames.length - 1;
            }
            mainActivity.setActionBarSubtitle(cupRoundNames[matchday].replace("DFB-Pokal ", ""));
        } else {
            // Id 43 gives index 3 and the subtitle "Achtelfinale"; an id of 12 shows as "12.
            // Spieltag".
            if (matchday > 39) {
                matchday = matchday - 40;
                if (matchday > spRoundNames.length - 1) {
                    matchday = spRoundNames.length - 1;
                }
                mainActivity.setActionBarSubtitle(spRoundNames[matchday].replace("SP ", ""));
            } else {
                mainActivity.setActionBarSubtitle(matchdayList.getMatchday() + ". Spieltag");
            }
        }


        mainActivity.updateActionBar();
        for (JMatchdayDetail matchdayDetail : this.matchdayList.getMatchdayDetails()) {
            // Compares each match's date with the one before it, so consecutive matches on the
            // same date share one header.
            if (!matchdayDetail.getDate().equalsIgnoreCase(lastDate)) {
                matchdayContainer.addView(buildDateHeaderView(matchdayDetail.getDateFormatted()));
            }
            lastDate = matchdayDetail.getDate();
            matchdayContainer.addView(buildMatchView(matchdayDetail));
            // Only matches whose home team has this name get the extra viewer row.
            if (matchdayDetail.getTeamHomeName().equalsIgnoreCase("RB Leipzig")) {
                matchdayContainer.addView(buildViewerView(matchdayDetail));
            }
        }
        matchdayContainer.addView(buildDateHeaderView("Auswertung"));
        matchdayContainer.addView(buildScoreSummaryView());
        // Returns to the top because the container is refilled in place.
        scrollView.scrollTo(0, 0);
    }

    @Subscribe
    public void onLoadMatchdayOverviewEvent(JMatchdayOverview overview) {
        this.overview = overview;
        // The first IndexedItem argument types each drawer row: 0 for matchday rows, 1 for the
        // header and 2 for the statistics rows. The click listener acts only on type 0.
        ArrayList<IndexedItem> items = new ArrayList<IndexedItem>();
        mainActivity.setDrawerSubtitle("Übersicht");

        int labelPoints = 0;
        int labelCorrectBets = 0;
        int labelCorrectGoalDiff = 0;
        int labelCorrectTrend = 0;
        int labelWrongBets = 0;
        int labelNoResult = 0;
        // The tag "pokalliste" marks a cup list. Ids above 49 take names from cupRoundNames and
        // all others from spRoundNames. Titles are set once per info, so the last info decides the
        // drawer and action bar titles.
        if (this.overview.getTag().equalsIgnoreCase("pokalliste")) {
            int matchday = 0;
            for (JMatchdayInfo info : this.overview.getMatchdayInfos()) {
                matchday = info.getMatchdayID();
                if (matchday > 49) {
                    mainActivity.setDrawerTitle("DFB Pokal");
                    mainActivity.setActionBarTitle("DFB Pokal");
                    matchday = matchday - 50;
                    if (matchday > cupRoundNames.length - 1) {
                        matchday = cupRoundNames.length - 1;
                    }
                    // After the loop it holds the last info.
                    currentMatchdayInfo = info;
                    items.add(new IndexedItem(0, new MatchdayItem(
                            cupRoundNames[matchday],
                            "" + info.getCountMatches(),
                            "" + info.getCountOpenBets(),
                            "" + info.getPoints(),
                            info.getMatchdayID()
                    )));
                } else {
                    mainActivity.setDrawerTitle("Sachsen Pokal");
                    mainActivity.setActionBarTitle("Sachsen Pokal");
                    matchday = matchday - 40;
                    if (matchday > spRoundNames.length - 1) {
                        matchday = spRoundNames.length - 1;
                    }
                    currentMatchdayInfo = info;
                    items.add(new IndexedItem(0, new MatchdayItem(
                            spRoundNames[matchday],
                            "" + info.getCountMatches(),
                            "" + info.getCountOpenBets(),
                            "" + info.getPoints(),
                            info.getMatchdayID()
                    )));
                }
                // Sums each info's counts for the statistics rows at the end of the drawer.
                labelCorrectBets += info.getCountCorrectBets();
                labelCorrectGoalDiff += info.getCountGoalDiff();
                labelCorrectTrend += info.getCountTrend();
                labelWrongBets += info.getCountWrongBets();
                labelNoResult += info.getCountNoResult();
                labelPoints += info.getPoints();
            }
        } else {
            // Each year keeps its last two digits; for example, "2019/2020" becomes "19/20".
            mainActivity.setDrawerTitle(overview.getLeague() + " " + overview.getSeason().replaceAll("20(\\d\\d)", "$1"));
            mainActivity.setActionBarTitle(overview.getLeague() + " " + overview.getSeason().replaceAll("20(\\d\\d)", "$1"));
            // getCurrentMatchday() is treated as 1-based: matchday 12 reads the info at index 11.
            currentMatchdayInfo = this.overview.getMatchdayInfos().get(this.overview.getCurrentMatchday() - 1);
            for (JMatchdayInfo info : this.overview.getMatchdayInfos()) {
                items.add(new IndexedItem(0, new MatchdayItem(
                        info.getMatchdayID() + ". Spieltag",
                        "" + info.getCountMatches(),
                        "" + info.getCountOpenBets(),
                        "" + info.getPoints(),
                        info.getMatchdayID()
                )));
                labelCorrectBets += info.getCountCorrectBets();
                labelCorrectGoalDiff += info.getCountGoalDiff();
                labelCorrectTrend += info.getCountTrend();
                labelWrongBets += info.getCountWrongBets();
                labelNoResult += info.getCountNoResult();
                labelPoints += info.getPoints();
            }
        }

        // Header row that separates the matchday rows from the statistics.
        items.add(new IndexedItem(1, new NavDrawerItem("Auswertung", 0)));

        items.add(new IndexedItem(2, new NameCount("Richtige Tipps", labelCorrectBets)));
        items.add(new IndexedItem(2, new NameCount("Richtige Tordifferenz", labelCorrectGoalDiff)));
        items.add(new IndexedItem(2, new NameCount("Richtige Tendenz", labelCorrectTrend)));
        items.add(new IndexedItem(2, new NameCount("Falsche Tipps", labelWrongBets)));
        items.add(new IndexedItem(2, new NameCount("Ohne Wertung", labelNoResult)));
        items.add(new IndexedItem(2, new NameCount("Punkte", labelPoints)));

        overviewAdapter = new NavDrawerAdapter(context, items);
        mainActivity.getRightDrawer().setAdapter(overviewAdapter);
        mainActivity.getRightDrawer().setOnItemClickListener(new MatchdayItemClickListener(this));
        mainActivity.setRightDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        // With nothing picked yet, cup lists default to the last info and league lists to the
        // current matchday; a current matchday of 12 selects drawer position 11 and fetches
        // matchday 12.
        if (selectedMatchdayId == 0) {
            int matchdayId = 0;
            if (this.overview.getTag().equalsIgnoreCase("pokalliste")) {
                matchdayId = this.overview.getMatchdayInfos().get(this.overview.getMatchdayInfos().size() - 1).getMatchdayID();
                mainActivity.getRightDrawer().setSelection(this.overview.getMatchdayInfos().size() - 1);
                overviewAdapter.setSelectedPosition(this.overview.getMatchdayInfos().size() - 1);
            } else {
                matchdayId = this.overview.getCurrentMatchday();
                mainActivity.getRightDrawer().setSelection(this.overview.getCurrentMatchday() - 1);
                overviewAdapter.setSelectedPosition(this.overview.getCurrentMatchday() - 1);
            }
            TaskStarter.fetchMatchday(SessionPreferences.getUserKey(context), matchdayId);
        } else {
            // After a tap or a pull, the stored position and id are restored; both tag branches do
            // the same.
            if (this.overview.getTag().equalsIgnoreCase("pokalliste")) {
                mainActivity.getRightDrawer().setSelection(selectedPosition);
                overviewAdapter.setSelectedPosition(selectedPosition);
            } else {
                mainActivity.getRightDrawer().setSelection(selectedPosition);
                overviewAdapter.setSelectedPosition(selectedPosition);
            }
            TaskStarter.fetchMatchday(SessionPreferences.getUserKey(context), selectedMatchdayId);
        }
    }

}
