package de.zalrevia.rbf_tippspiel.api.v1.objects;

/**
 * The special bets sent as "daten" by SaveSpecialBetsTask: the placement number, the IDs of the
 * chosen list entries, and viewers and goals against as typed.
 */
public class JSavedSpecialBets {
	
	private String platzierung = null;
	private String torjaeger = null;
	private String aufsteiger1 = null;
	private String aufsteiger2 = null;
	private String absteiger1 = null;
	private String absteiger2 = null;
	private String zuschauer = null;
	private String gegentore = null;
	private String u23sondertipp = null;
	
	public JSavedSpecialBets(String placement, String goalgetterID, String promotedTeam1ID, String promotedTeam2ID,
			String relegatedTeam1ID, String relegatedTeam2ID, String viewer, String goalAgainst, String u23TippID) {
		this.platzierung = placement;
		this.torjaeger = goalgetterID;
		this.aufsteiger1 = promotedTeam1ID;
		this.aufsteiger2 = promotedTeam2ID;
		this.absteiger1 = relegatedTeam1ID;
		this.absteiger2 = relegatedTeam2ID;
		this.zuschauer = viewer;
		this.gegentore = goalAgainst;
		this.u23sondertipp = u23TippID;
	}

}
