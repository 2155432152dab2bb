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

public class tv extends Fragment {

	Context aa;

	private LinearLayout ae;
	private LayoutInflater ac;
	private MainActivity ab;
	SwipeRefreshLayout ad;
	JSpecialBets af;

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		inflater.inflate(R.menu.fragment_save, menu);
	}

	private View a(String deadline) {
		View view;
		view = ac.inflate(R.layout.item_match_date, ae, false);
		((TextView) view.findViewById(R.id.tv1)).setText(deadline);
		return view;
	}

	// isDeadline() is true as long as the tips may still be changed
	private View a(String title, String label, String value, TextWatcher watcher) {
		View view;
		EditText editText;
		view = ac.inflate(R.layout.item_edittext, ae, false);
		((TextView) view.findViewById(R.id.tv1)).setText(title);
		((TextView) view.findViewById(R.id.tv2)).setText(label);
		editText = ((EditText) view.findViewById(R.id.et1));
		editText.setText(value);
		if (af.isDeadline()) {
			editText.addTextChangedListener(watcher);
		} else {
			editText.setEnabled(false);
		}
		return view;
	}

	private View a(String title, String label, String value, ArrayAdapter<String> adapter, AdapterView.OnItemSelectedListener listenerr) {
		View view;
		Spinner spinner;
		view = ac.inflate(R.layout.item_spinner, ae, false);
		((TextView) view.findViewById(R.id.tv1)).setText(title);
		((TextView) view.findViewById(R.id.tv2)).setText(label);
		spinner = ((Spinner) view.findViewById(R.id.sp1));
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		spinner.setOnItemSelectedListener(listenerr);
		spinner.setSelection(adapter.getPosition(value));
		if (!af.isDeadline()) {
			spinner.setEnabled(false);
		}
		return view;
	}

	private View a(String title, String label, String value1, String value2, ArrayAdapter<String> adapter1,
			ArrayAdapter<String> adapter2, AdapterView.OnItemSelectedListener listener1, AdapterView.OnItemSelectedListener listener2) {
		View view;
		Spinner spinner1;
		Spinner spinner2;
		view = ac.inflate(R.layout.item_spinner_two, ae, false);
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
		if (!af.isDeadline()) {
			spinner1.setEnabled(false);
			spinner2.setEnabled(false);
		}
		return view;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		this.setHasOptionsMenu(true);
		aa = this.getActivity();
		ab = (MainActivity) this.getActivity();
		ac = inflater;
		view = ac.inflate(R.layout.fragment_linearlayout, container, false);
		ae = (LinearLayout) view.findViewById(R.id.ll1);
		ad = (SwipeRefreshLayout) view.findViewById(R.id.sl1);
		ad.setOnRefreshListener(new tw(this));
		TaskStarter.fetchScores(SessionPreferences.getUserKey(aa));
		return view;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.menu_save:
			if (af == null) {
				return true;
			}
			if (!af.isDeadline()) {
				Crouton.makeText(ab, "Die Sondertipps können leider nicht mehr geändert werden.", Style.ALERT).show();
			} else {
				JSavedSpecialBets sb = new JSavedSpecialBets(String.valueOf(af.getSpecialBetsDetail().getPlacementNumber()), String
						.valueOf(af.getSpecialBetsDetail().getGoalgetterID()), String.valueOf(af.getSpecialBetsDetail()
						.getPromotedTeam1ID()), String.valueOf(af.getSpecialBetsDetail().getPromotedTeam2ID()), String
						.valueOf(af.getSpecialBetsDetail().getRelegatedTeam1ID()), String.valueOf(af.getSpecialBetsDetail()
						.getRelegatedTeam2ID()), af.getSpecialBetsDetail().getViewer().trim(), af.getSpecialBetsDetail()
						.getGoalAgainst().trim(), String.valueOf(af.getSpecialBetsDetail().getu23TippID()));
				ab.setProgressVisible(true);
				TaskStarter.saveSpecialBets(SessionPreferences.getUserKey(aa), sb);
			}
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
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
	public void onLoadSpecialBetsErrorEvent(LoadErrorEvent event) {
		ad.setRefreshing(false);
		ab.setProgressVisible(false);
		Crouton.makeText(ab, event.a(), Style.ALERT).show();
	}

	@Subscribe
	public void onLoadSpecialBetsEvent(JSpecialBets event) {
		ArrayList<String> name;
		ArrayList<String> name2;
		ArrayList<String> name4;
		ad.setRefreshing(false);
		af = event;
		ab.setActionBarTitle("Sondertipps");
		ab.setActionBarSubtitle(af.getSaison());
		ab.updateActionBar();
		ae.removeAllViews();

		name = new ArrayList<String>();
		for (int i = 1; i < 19; i++) {
			name.add(i + ". Platz");
		}

		contentRowsPlacement(name);

		name2 = new ArrayList<String>();
		for (JSimpleListItem st2 : af.getSpecialBetsDetail().getListGoalgetter()) {
			name2.add(st2.getName());
		}

		ArrayList<String> name3 = new ArrayList<String>();
		name3.add("---");
		name3.add("1.Platz Meister");
		name3.add("2.-4.Platz Aufstiegskampf");
		name3.add("5.-11.Platz Mittelfeld");
		name3.add("12.-16.Platz Abstiegskampf");
		name3.add("17.-18.Platz Abstieg");

		ae.addView(a("Torjäger", "Welcher unserer Spieler erzielt die meisten Liga-Tore?", af
				.getSpecialBetsDetail().getGoalgetter(), new ArrayAdapter<String>(aa, android.R.layout.simple_spinner_item, name2),
				new tz(this)));
		ae.addView(a("Zuschauerschnitt", "Wie hoch wird der Zuschauerschnitt bei Liga-Heimspielen sein?", af
				.getSpecialBetsDetail().getViewer(), new ua(this)));
		ae.addView(a("Gegentore", "Wieviele Gegentore werden wir am Saisonende kassiert haben?", af
				.getSpecialBetsDetail().getGoalAgainst(), new ub(this)));

		name4 = new ArrayList<String>();
		for (JSimpleListItem item : af.getSpecialBetsDetail().getListTeams()) {
			name4.add(item.getName());
		}

		ae.addView(a("Aufsteiger", "Welche beiden Teams steigen direkt in die 1. Bundesliga auf?", af
				.getSpecialBetsDetail().getPromotedTeam1(), af.getSpecialBetsDetail().getPromotedTeam2(), new ArrayAdapter<String>(
				aa, android.R.layout.simple_spinner_item, name4), new ArrayAdapter<String>(aa, android.R.layout.simple_spinner_item,
				name4), new uc(this), new ud(this)));

		ae.addView(a("Absteiger", "Welche beiden Teams steigen direkt in die 3. Liga ab?", af
				.getSpecialBetsDetail().getRelegatedTeam1(), af.getSpecialBetsDetail().getRelegatedTeam2(), new ArrayAdapter<String>(
				aa, android.R.layout.simple_spinner_item, name4), new ArrayAdapter<String>(aa, android.R.layout.simple_spinner_item,
				name4), new ue(this), new uf(this)));

		ae.addView(a("U23 - Platzierung", "Wo befindet sich unsere U23 am Saisonende?", af
				.getSpecialBetsDetail().getU23Sondertipp(), new ArrayAdapter<String>(aa, android.R.layout.simple_spinner_item, name3),
				new tx(this)));
		ae.addView(a("Tipps können bis " + af.getDeadline() + " geändert werden."));
	}

	private void contentRowsPlacement(ArrayList<String> name) {
		ae.addView(a("Saisonplatzierung", "Welchen Platz belegt unser Team am Ender der Saison?", af
				.getSpecialBetsDetail().getPlacement(), new ArrayAdapter<String>(aa, android.R.layout.simple_spinner_item, name),
				new ty(this)));
	}

	@Subscribe
	public void onSpecialBetsSavedErrorEvent(SaveErrorEvent event) {
		ab.setProgressVisible(false);
		Crouton.makeText(ab, event.a(), Style.ALERT).show();
	}

	@Subscribe
	public void onSpecialBetsSavedSuccessEvent(SaveSuccessEvent event) {
		ab.setProgressVisible(false);
		Crouton.makeText(ab, event.a(), Style.INFO).show();
	}

}
