package de.zalrevia.rbf_tippspiel.api.v1.objects;

import java.util.ArrayList;

/**
 * The matches of one matchday, grouped by date.
 */
public class JMatchdayList {
	
	private String tag = null;
	private int success = 0;
	private int error = 0;
	private String error_msg = null;
	
	private int sptag = 0;
	private ArrayList<JMatchdayDetail> spiele;
	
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
	 * @return the matchday ID
	 */
	public int getMatchday() {
		return sptag;
	}

	public ArrayList<JMatchdayDetail> getMatchdayDetails() {
		return spiele;
	}

}
