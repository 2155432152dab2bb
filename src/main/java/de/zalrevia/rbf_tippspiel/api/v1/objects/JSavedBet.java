package de.zalrevia.rbf_tippspiel.api.v1.objects;

/**
 * One bet to save; the viewer bet is "" for all but the viewer match.
 */
public class JSavedBet {
	
	private int tippid = 0;
	private String heim = null;
	private String gast = null;
	private String zuschauer = null;
	
	public JSavedBet(int betID, String betHome, String betAway, String betViewer) {
		this.tippid = betID;
		this.heim = betHome;
		this.gast = betAway;
		this.zuschauer = betViewer;
	}

}
