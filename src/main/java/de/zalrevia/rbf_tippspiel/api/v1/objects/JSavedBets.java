package de.zalrevia.rbf_tippspiel.api.v1.objects;

import java.util.ArrayList;

/**
 * The bets sent as "daten" by SaveBetsTask.
 */
public class JSavedBets {
	
	private ArrayList<JSavedBet> tipps;
	
	public JSavedBets(ArrayList<JSavedBet> bets) {
		this.tipps = bets;
	}

}
