package de.zalrevia.rbf_tippspiel.api.v1.objects;

import java.util.ArrayList;

/**
 * Overview of all matchdays ("sptagliste") or cup rounds ("pokalliste").
 */
public class JMatchdayOverview {
	
	private String tag = null;
	private int success = 0;
	private int error = 0;
	private String error_msg = null;
	
	private String liga = null;
	private String saison = null;
	private int sptag = 0;
	private ArrayList<JMatchdayInfo> sptage;
	
	/**
	 * @return true if error
	 */
	public boolean isError(){
		if(this.error==0){
			return false;
		}
		else{
			return true;
		}
	}

	public String getErrorMessage() {
		return error_msg;
	}

	/**
	 * @return the tag, "sptagliste" or "pokalliste"
	 */
	public String getTag() {
		return tag;
	}

	public String getLeague() {
		return liga;
	}

	/**
	 * @return the season, e.g. "2015/2016"
	 */
	public String getSeason() {
		return saison;
	}

	/**
	 * @return the current matchday, 1-based
	 */
	public int getCurrentMatchday() {
		return sptag;
	}

	public ArrayList<JMatchdayInfo> getMatchdayInfos() {
		return sptage;
	}

}
