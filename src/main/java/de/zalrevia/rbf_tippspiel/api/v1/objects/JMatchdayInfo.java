package de.zalrevia.rbf_tippspiel.api.v1.objects;

/**
 * One matchday or cup round of the overview with the user's counts and points.
 */
public class JMatchdayInfo {
	
	private int sptag = 0;
	private int spiele = 0;
	private int offen = 0;
	private int punkte = 0;
	private int richtig = 0;
	private int tordiff = 0;
	private int tendenz = 0;
	private int falsch = 0;
	private int ohne = 0;

	/**
	 * @return matchday ID: 1 to 34 in the league, from 40 Sachsen-Pokal, from 50 DFB-Pokal
	 */
	public int getMatchdayID() {
		return sptag;
	}

	public int getCountMatches() {
		return spiele;
	}

	public int getCountOpenBets() {
		return offen;
	}

	public int getPoints() {
		return punkte;
	}

	public int getCountCorrectBets() {
		return richtig;
	}

	public int getCountGoalDiff() {
		return tordiff;
	}

	public int getCountTrend() {
		return tendenz;
	}

	public int getCountWrongBets() {
		return falsch;
	}

	public int getCountNoResult() {
		return ohne;
	}

}
