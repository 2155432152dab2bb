/*
 * Shows and edits the user's season special bets. onCreateView asks TaskStarter for them, and the
 * result arrives on the bus as JSpecialBets, handled only while this fragment is registered
 * through EventRegistry. The handler rebuilds every form row from scratch. Each row's listener or
 * watcher writes input straight into the held JSpecialBets detail, and the save menu item turns
 * those fields into a JSavedSpecialBets request. Load and save outcomes arrive as bus events that
 * hide the progress indicators and show a crouton.
 */
package android.support.v7;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import de.zalrevia.rbf_tippspiel.MainActivity;
import de.zalrevia.rbf_tippspiel.R;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSavedSpecialBets;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSimpleListItem;
import de.zalrevia.rbf_tippspiel.api.v1.objects.JSpecialBets;

import java.util.ArrayList;

public class SpecialBetsFragment extends Fragment {

	/**
	 * Set to the host activity in onCreateView and used for preference reads and spinner adapters.
	 */
	Context context;

	private LinearLayout specialBetsContainer;
	private LayoutInflater inflater;
	private MainActivity mainActivity;
	/**
	 * Stopped by both load handlers, whether the load succeeded or failed.
	 */
	SwipeRefreshLayout refreshLayout;
	/**
	 * Null until the first load event, and the save action does nothing while it is null. It is
	 * package-visible because the row listeners and watchers read it each time they fire.
	 */
	JSpecialBets specialBets;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_save, menu);
	}

	/**
	 * Inflated without attaching, so the caller adds it to the container itself.
	 */
	private View buildDeadlineView(String deadline) {
		View view;
		view = inflater.inflate(R.layout.item_match_date, specialBetsContainer, false);
		((TextView) view.findViewById(R.id.tv1)).setText(deadline);
		return view;
	}

	// isDeadline() is true as long as the tips may still be changed
	private View buildEditTextView(String title, String label, String value, TextWatcher watcher) {
		View view;
		EditText editText;
		view = inflater.inflate(R.layout.item_edittext, specialBetsContainer, false);
		((TextView) view.findViewById(R.id.tv1)).setText(title);
		((TextView) view.findViewById(R.id.tv2)).setText(label);
		editText = ((EditText) view.findViewById(R.id.et1));
		// The text is set before the watcher is added, so filling in the loaded value does not
		// write back into the model.
		editText.setText(value);
		// While editable, the watcher keeps the model in step with the field. Once disabled, this
		// field never changes the model.
		if (specialBets.isDeadline()) {
			editText.addTextChangedListener(watcher);
		} else {
			editText.setEnabled(false);
		}
		return view;
	}

	/**
	 * Builds a titled row with one spinner. The spinner starts on the stored value, its listener
	 * writes each selection into the model, and it is disabled once changes are no longer allowed.
	 */
	private View buildSpinnerView(String title, String label, String value, ArrayAdapter<String> adapter, AdapterView.OnItemSelectedListener listener) {
		View view;
		Spinner spinner;
		view = inflater.inflate(R.layout.item_spinner, specialBetsContainer, false);
		((TextView) view.findViewById(R.id.tv1)).setText(title);
		((TextView) view.findViewById(R.id.tv2)).setText(label);
		spinner = ((Spinner) view.findViewById(R.id.sp1));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		// The listener is in place before setSelection, so the initial selection also goes through
		// it.
		spinner.setOnItemSelectedListener(listener);
		// ArrayAdapter.getPosition matches the value against the items with equals and gives -1
		// for a value that is not in the list.
		spinner.setSelection(adapter.getPosition(value));
		// Disabled after setup, so the loaded selection is still shown.
		if (!specialBets.isDeadline()) {
			spinner.setEnabled(false);
		}
		return view;
	}

	/**
	 * Two spinners in one row, each with its own adapter and listener, used for the two-team
	 * questions.
	 */
	private View buildTwoSpinnerView(String title, String label, String value1, String value2, ArrayAdapter<String> adapter1,
			ArrayAdapter<String> adapter2, AdapterView.OnItemSelectedListener listener1, AdapterView.OnItemSelectedListener listener2) {
		View view;
		Spinner spinner1;
		Spinner spinner2;
		view = inflater.inflate(R.layout.item_spinner_two, specialBetsContainer, false);
		((TextView) view.findViewById(R.id.tv1)).setText(title);
		((TextView) view.findViewById(R.id.tv2)).setText(label);
		spinner1 = ((Spinner) view.findViewById(R.id.sp1));
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner1.setAdapter(adapter1);
		spinner1.setOnItemSelectedListener(listener1);
		spinner1.setSelection(adapter1.getPosition(value1));
		spinner2 = ((Spinner) view.findViewById(R.id.sp2));
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner2.setAdapter(adapter2);
		spinner2.setOnItemSelectedListener(listener2);
		spinner2.setSelection(adapter1.getPosition(value2));
		if (!specialBets.isDeadline()) {
			spinner1.setEnabled(false);
			spinner2.setEnabled(false);
		}
		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		// Without this, onCreateOptionsMenu is not called and the save item never appears.
		this.setHasOptionsMenu(true);
		context = this.getActivity();
		// The cast requires the host to be MainActivity; the progress and action-bar calls below
		// depend on it.
		mainActivity = (MainActivity) this.getActivity();
		this.inflater = inflater;
		view = inflater.inflate(R.layout.fragment_linearlayout, container, false);
		specialBetsContainer = (LinearLayout) view.findViewById(R.id.ll1);
		refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.sl1);
		refreshLayout.setOnRefreshListener(new SpecialBetsRefreshListener(this));
		// A fetch starts on every view creation. Its result is handled only if EventRegistry has
		// this fragment registered on the bus when the result arrives.
		TaskStarter.fetchSpecialBets(SessionPreferences.getUserKey(context));
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_save:
			// Nothing has loaded yet, so the click is consumed without saving.
			if (specialBets == null) {
				return true;
			}
			// Past the deadline the user only gets an alert, and no request is sent.
			if (!specialBets.isDeadline()) {
				Crouton.makeText(mainActivity, "Die Sondertipps können leider nicht mehr geändert werden.", Style.ALERT).show();
			} else {
				// Ids and the placement number are sent as strings, and the two text fields are
				// trimmed, so a viewer entry of " 500 " is sent as "500".
				JSavedSpecialBets sb = new JSavedSpecialBets(String.valueOf(specialBets.getSpecialBetsDetail().getPlacementNumber()), String
						.valueOf(specialBets.getSpecialBetsDetail().getGoalgetterID()), String.valueOf(specialBets.getSpecialBetsDetail()
						.getPromotedTeam1ID()), String.valueOf(specialBets.getSpecialBetsDetail().getPromotedTeam2ID()), String
						.valueOf(specialBets.getSpecialBetsDetail().getRelegatedTeam1ID()), String.valueOf(specialBets.getSpecialBetsDetail()
						.getRelegatedTeam2ID()), specialBets.getSpecialBetsDetail().getViewer().trim(), specialBets.getSpecialBetsDetail()
						.getGoalAgainst().trim(), String.valueOf(specialBets.getSpecialBetsDetail().getU23TippID()));
				// The progress indicator stays visible until the SaveErrorEvent or
				// SaveSuccessEvent handler hides it.
				mainActivity.setProgressVisible(true);
				TaskStarter.saveSpecialBets(SessionPreferences.getUserKey(context), sb);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Subscribing here and unsubscribing in onPause limits event handling to the time the
		// fragment is resumed.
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
		// Clears every crouton in the manager, including those queued by other screens.
		Crouton.cancelAllCroutons();
	}

	@Subscribe
	public void onLoadSpecialBetsErrorEvent(LoadErrorEvent event) {
		// Turns off both indicators, since a load may have been started by the swipe refresh or by
		// a save-related path.
		refreshLayout.setRefreshing(false);
		mainActivity.setProgressVisible(false);
		Crouton.makeText(mainActivity, event.getMessage(), Style.ALERT).show();
	}

	@Subscribe
	public void onLoadSpecialBetsEvent(JSpecialBets event) {
		ArrayList<String> placements;
		ArrayList<String> goalgetters;
		ArrayList<String> teams;
		refreshLayout.setRefreshing(false);
		// Replaces the held model. The listeners read this field each time they fire, so they
		// write into the newest object.
		specialBets = event;
		mainActivity.setActionBarTitle("Sondertipps");
		mainActivity.setActionBarSubtitle(specialBets.getSaison());
		mainActivity.updateActionBar();
		// Removes the old rows so that a refresh does not add a second copy of the form.
		specialBetsContainer.removeAllViews();

		placements = new ArrayList<String>();
		// i runs from 1 to 18, giving "1. Platz" to "18. Platz"; PlacementListener maps a position
		// back to i by adding one.
		for (int i = 1; i < 19; i++) {
			placements.add(i + ". Platz");
		}

		// The placement row is added first, so it appears at the top of the form.
		contentRowsPlacement(placements);

		goalgetters = new ArrayList<String>();
		// Names are added in list order, so a spinner position equals the list index that
		// GoalgetterListener reads.
		for (JSimpleListItem st2 : specialBets.getSpecialBetsDetail().getListGoalgetter()) {
			goalgetters.add(st2.getName());
		}

		// Fixed labels, with "---" at position 0.
		ArrayList<String> u23Placements = new ArrayList<String>();
		u23Placements.add("---");
		u23Placements.add("1.Platz Meister");
		u23Placements.add("2.-4.Platz Aufstiegskampf");
		u23Placements.add("5.-11.Platz Mittelfeld");
		u23Placements.add("12.-16.Platz Abstiegskampf");
		u23Placements.add("17.-18.Platz Abstieg");

		specialBetsContainer.addView(buildSpinnerView("Torjäger", "Welcher unserer Spieler erzielt die meisten Liga-Tore?", specialBets
				.getSpecialBetsDetail().getGoalgetter(), new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, goalgetters),
				new GoalgetterListener(this)));
		specialBetsContainer.addView(buildEditTextView("Zuschauerschnitt", "Wie hoch wird der Zuschauerschnitt bei Liga-Heimspielen sein?", specialBets
				.getSpecialBetsDetail().getViewer(), new ViewerAverageWatcher(this)));
		specialBetsContainer.addView(buildEditTextView("Gegentore", "Wieviele Gegentore werden wir am Saisonende kassiert haben?", specialBets
				.getSpecialBetsDetail().getGoalAgainst(), new GoalsAgainstWatcher(this)));

		teams = new ArrayList<String>();
		// One team name list feeds all four team spinners, each through its own adapter, so a
		// position means the same team in every one of them.
		for (JSimpleListItem item : specialBets.getSpecialBetsDetail().getListTeams()) {
			teams.add(item.getName());
		}

		specialBetsContainer.addView(buildTwoSpinnerView("Aufsteiger", "Welche beiden Teams steigen direkt in die 1. Bundesliga auf?", specialBets
				.getSpecialBetsDetail().getPromotedTeam1(), specialBets.getSpecialBetsDetail().getPromotedTeam2(), new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item, teams), new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				teams), new PromotedTeam1Listener(this), new PromotedTeam2Listener(this)));

		specialBetsContainer.addView(buildTwoSpinnerView("Absteiger", "Welche beiden Teams steigen direkt in die 3. Liga ab?", specialBets
				.getSpecialBetsDetail().getRelegatedTeam1(), specialBets.getSpecialBetsDetail().getRelegatedTeam2(), new ArrayAdapter<String>(
				context, android.R.layout.simple_spinner_item, teams), new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item,
				teams), new RelegatedTeam1Listener(this), new RelegatedTeam2Listener(this)));

		specialBetsContainer.addView(buildSpinnerView("U23 - Platzierung", "Wo befindet sich unsere U23 am Saisonende?", specialBets
				.getSpecialBetsDetail().getU23Sondertipp(), new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, u23Placements),
				new U23BetListener(this)));
		// The deadline text is added last and is shown whether or not changes are still allowed.
		specialBetsContainer.addView(buildDeadlineView("Tipps können bis " + specialBets.getDeadline() + " geändert werden."));
	}

	/**
	 * Reads specialBets, so it may only be called after that field has been assigned.
	 */
	private void contentRowsPlacement(ArrayList<String> placements) {
		specialBetsContainer.addView(buildSpinnerView("Saisonplatzierung", "Welchen Platz belegt unser Team am Ender der Saison?", specialBets
				.getSpecialBetsDetail().getPlacement(), new ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, placements),
				new PlacementListener(this)));
	}

	@Subscribe
	public void onSpecialBetsSavedErrorEvent(SaveErrorEvent event) {
		// Only the activity progress is hidden, because saving never starts the swipe refresh.
		mainActivity.setProgressVisible(false);
		Crouton.makeText(mainActivity, event.getMessage(), Style.ALERT).show();
	}

	@Subscribe
	public void onSpecialBetsSavedSuccessEvent(SaveSuccessEvent event) {
		mainActivity.setProgressVisible(false);
		// Shown in info style, and the form is not reloaded after saving.
		Crouton.makeText(mainActivity, event.getMessage(), Style.INFO).show();
	}

}
