/*
 * Single activity that swaps screen fragments into one container and owns the two drawers and the
 * action bar text. The left drawer's rows are built once in onCreate, with row 0 as the user
 * header, and a row's position picks the fragment in openScreen. Screens push their title,
 * subtitle and right-drawer texts through the setters, which only store them until updateActionBar
 * or a drawer event shows them. A login event on the shared registry stores the session and
 * rebuilds the header row, so the activity subscribes in onCreate and unsubscribes in onDestroy.
 */
package de.zalrevia.rbf_tippspiel;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.AboutFragment;
import android.support.v7.EventRegistry;
import android.support.v7.IndexedItem;
import android.support.v7.LoginFragment;
import android.support.v7.MatchdayFragment;
import android.support.v7.NavDrawerItem;
import android.support.v7.NavDrawerUserAdapter;
import android.support.v7.ScoreTableFragment;
import android.support.v7.SessionPreferences;
import android.support.v7.TextPair;
import android.support.v7.SpecialBetsFragment;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.squareup.otto.Subscribe;

import de.zalrevia.rbf_tippspiel.api.v1.objects.JLogin;

import java.util.ArrayList;

/**
 * Hosts the screens: the left drawer opens them, the right drawer holds the matchday overview.
 * Starts on the login screen when logged out, else on the league matchdays.
 */
public class MainActivity extends FragmentActivity {
    private DrawerLayout drawerLayout;
    private ListView leftDrawer;
    private ListView rightDrawer;
    private ProgressBar progressBar;
    /**
     * The indexes of this list are the positions openScreen switches on, so reordering rows means
     * changing that switch too.
     */
    private ArrayList<IndexedItem> drawerItems = new ArrayList<IndexedItem>();
    private NavDrawerUserAdapter drawerAdapter;
    /**
     * Texts the current screen asked for, kept apart from the drawer texts so that closing the
     * right drawer can restore them.
     */
    private String title = "";
    private String subtitle = "";
    private String drawerTitle = "";
    private String drawerSubtitle = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        drawerLayout = (DrawerLayout) findViewById(R.id.dl1);
        leftDrawer = (ListView) findViewById(R.id.lv1);
        rightDrawer = (ListView) findViewById(R.id.lv2);
        progressBar = (ProgressBar) findViewById(R.id.pb1);
        getActionBar().setDisplayHomeAsUpEnabled(true);

        // Row 0 is the user header built from the stored session values; onLoginEvent replaces it
        // after a login.
        drawerItems.add(new IndexedItem(0, new TextPair(SessionPreferences.getUsername(this), SessionPreferences.getAvatarUrl(this))));
        // Rows 1 to 6 line up with the cases in openScreen: login, league matchdays, cup, special
        // bets, score table, about.
        drawerItems.add(new IndexedItem(1, new NavDrawerItem("Login", R.drawable.ic_login)));
        drawerItems.add(new IndexedItem(1, new NavDrawerItem("Spieltage", R.drawable.ic_matchday)));
        drawerItems.add(new IndexedItem(1, new NavDrawerItem("Pokal", R.drawable.ic_cup)));
        drawerItems.add(new IndexedItem(1, new NavDrawerItem("Sondertipps", R.drawable.ic_specialbets)));
        drawerItems.add(new IndexedItem(1, new NavDrawerItem("Wertung", R.drawable.ic_scoretable)));
        drawerItems.add(new IndexedItem(1, new NavDrawerItem(getString(R.string.nav_about), R.drawable.ic_about)));
        drawerAdapter = new NavDrawerUserAdapter(this, drawerItems);
        leftDrawer.setAdapter(drawerAdapter);
        leftDrawer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The raw position is passed on, so a tap on header row 0 reaches the default case
                // and changes nothing.
                openScreen(position);
            }
        });
        drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
            @Override
            public void onDrawerOpened(View drawerView) {
                // Only the right drawer swaps in its own texts; opening the left drawer keeps the
                // screen's title.
                if (drawerView == rightDrawer) {
                    getActionBar().setTitle(drawerTitle);
                    getActionBar().setSubtitle(drawerSubtitle);
                }
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                // Closing either drawer puts the screen's stored title and subtitle back.
                updateActionBar();
            }
        });

        // The activity stays subscribed for its whole lifetime; onPause and onResume only call
        // pause and resume on the registry.
        EventRegistry.getInstance().subscribe(this);
        // Only a fresh start opens a screen, because after a recreation the fragment manager
        // brings back the fragment that was shown. Logged in gives row 2, the league matchdays;
        // otherwise row 1, login.
        if (savedInstanceState == null) {
            openScreen(SessionPreferences.isLoggedIn(this) ? 2 : 1);
        }
    }

    /**
     * Opens the screen of a left drawer row; the right drawer stays locked until a matchday
     * screen fills it.
     */
    private void openScreen(int position) {
        Fragment fragment;
        Bundle args = new Bundle();
        // Example: 3 gives a MatchdayFragment in MODE_ALTERNATE and 2 the same fragment in
        // MODE_DEFAULT; 0 and any position above 6 return before anything changes.
        switch (position) {
            case 1:
                fragment = new LoginFragment();
                break;
            case 2:
            case 3:
                fragment = new MatchdayFragment();
                args.putInt(MatchdayFragment.MODE_ARG, position == 2 ? MatchdayFragment.MODE_DEFAULT : MatchdayFragment.MODE_ALTERNATE);
                fragment.setArguments(args);
                break;
            case 4:
                fragment = new SpecialBetsFragment();
                break;
            case 5:
                fragment = new ScoreTableFragment();
                break;
            case 6:
                fragment = new AboutFragment();
                break;
            default:
                return;
        }
        // Done for every screen, so a right drawer left open by a matchday screen is shut and
        // cannot be swiped open on other screens.
        setRightDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        // commit only schedules the swap, so the new fragment is not attached yet when the
        // following lines run.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl1, fragment).commit();
        // The list's checked state and the adapter's selected position are set together here.
        selectDrawerItem(position);
        highlightDrawerItem(position);
        drawerLayout.closeDrawer(leftDrawer);
    }

    /**
     * A successful login: stores the session, shows the user in the drawer and opens the app.
     */
    @Subscribe
    public void onLoginEvent(JLogin login) {
        // Stored first because the new header row reads the values back from the preferences, not
        // from the event.
        SessionPreferences.setUsername(this, login.getUsername());
        SessionPreferences.setUserKey(this, login.getUserKey());
        SessionPreferences.setAvatarUrl(this, login.getAvatarUrl());
        SessionPreferences.setLoggedIn(this, true);
        drawerItems.set(0, new IndexedItem(0, new TextPair(SessionPreferences.getUsername(this), SessionPreferences.getAvatarUrl(this))));
        // After that it acts like a tap on the league matchdays row, as onCreate does for a stored
        // login.
        openScreen(2);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button toggles the left drawer; every other item goes on to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            if (drawerLayout.isDrawerOpen(leftDrawer)) {
                drawerLayout.closeDrawer(leftDrawer);
            } else {
                drawerLayout.openDrawer(leftDrawer);
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventRegistry.getInstance().resume();
    }

    @Override
    protected void onPause() {
        // Mirrors onResume: the registry is paused before the activity's own pause and resumed
        // after its resume.
        EventRegistry.getInstance().pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Pairs with the subscribe in onCreate, so a destroyed activity receives no more login
        // events.
        EventRegistry.getInstance().unsubscribe(this);
        super.onDestroy();
    }

    /**
     * Only stores the text; nothing shows until updateActionBar runs or a drawer closes.
     */
    public void setActionBarTitle(String title) {
        this.title = title;
    }

    public void setActionBarSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void updateActionBar() {
        getActionBar().setTitle(title);
        getActionBar().setSubtitle(subtitle);
    }

    /**
     * Title shown while the right drawer is open.
     */
    public void setDrawerTitle(String title) {
        drawerTitle = title;
    }

    /**
     * Subtitle shown while the right drawer is open.
     */
    public void setDrawerSubtitle(String subtitle) {
        drawerSubtitle = subtitle;
    }

    public void setProgressVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden bar takes no layout space.
        progressBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The right drawer's list, the matchday overview.
     */
    public ListView getRightDrawer() {
        return rightDrawer;
    }

    public void openRightDrawer() {
        drawerLayout.openDrawer(rightDrawer);
    }

    public void closeRightDrawer() {
        drawerLayout.closeDrawer(rightDrawer);
    }

    public boolean isRightDrawerOpen() {
        return drawerLayout.isDrawerOpen(rightDrawer);
    }

    /**
     * Lock mode of the right drawer, e.g. DrawerLayout.LOCK_MODE_UNLOCKED.
     */
    public void setRightDrawerLockMode(int lockMode) {
        // Affects the right drawer only; the left drawer's lock mode is never changed here.
        drawerLayout.setDrawerLockMode(lockMode, rightDrawer);
    }

    public void selectDrawerItem(int position) {
        leftDrawer.setItemChecked(position, true);
    }

    public void highlightDrawerItem(int position) {
        drawerAdapter.setSelectedPosition(position);
    }
}
