package de.zalrevia.rbf_tippspiel.api.v1.objects;

import java.util.ArrayList;

/**
 * Special bets response. It holds a list of details but only ever reads or replaces the first
 * element.
 */
public class JSpecialBets {
	
	private static final String DEADLINE = "14.08.2015 18:00";
	
	private String tag = null;
	private int success = 0;
	private int error = 0;
	private String error_msg = null;
	
	private String saison = null;
	private ArrayList<JSpecialBetsDetail> spdata;
	
	public JSpecialBets(String tag, int success, int error, String error_msg, String saison, ArrayList<JSpecialBetsDetail> details){
		this.tag = tag;
		this.success = success;
		this.error = error;
		this.error_msg = error_msg;
		this.saison = saison;
		this.spdata = details;
	}
	
	/**
	 * Always 0 or 1
	 * @return true if success
	 */
	public boolean isSuccess(){
		if(this.success==1){
			return true;
		}
		else{
			return false;
		}
	}
	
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

	/**
	 * @return the tag
	 */
	public String getTag() {
		return tag;
	}

	/**
	 * @param tag the tag to set
	 */
	public void setTag(String tag) {
		this.tag = tag;
	}

	/**
	 * @return the success
	 */
	public int getSuccess() {
		return success;
	}

	/**
	 * @param success the success to set
	 */
	public void setSuccess(int success) {
		this.success = success;
	}

	/**
	 * @return the error
	 */
	public int getError() {
		return error;
	}

	/**
	 * @param error the error to set
	 */
	public void setError(int error) {
		this.error = error;
	}

	/**
	 * @return the error_msg
	 */
	public String getError_msg() {
		return error_msg;
	}

	/**
	 * @param error_msg the error_msg to set
	 */
	public void setError_msg(String error_msg) {
		this.error_msg = error_msg;
	}

	/**
	 * @return the saison
	 */
	public String getSaison() {
		return saison;
	}

	/**
	 * @param saison the saison to set
	 */
	public void setSaison(String saison) {
		this.saison = saison;
	}
	
	public void setSpecialBetsDetail(JSpecialBetsDetail detail){
		// Throws IndexOutOfBoundsException on an empty list. With one element, the new detail
		// replaces it. With more, the old first element is dropped and the new one goes last, so
		// getSpecialBetsDetail then returns the former second element.
		this.spdata.remove(0);
		this.spdata.add(detail);
	}
	
	public JSpecialBetsDetail getSpecialBetsDetail(){
		// Throws IndexOutOfBoundsException if the list is empty.
		return this.spdata.get(0);
	}
	
	/**
	 * Returns a fixed display string; isDeadline does not read it.
	 */
	public String getDeadline(){
		return JSpecialBets.DEADLINE;
	}
	
	/**
	 * Returns true if deadline is not over date | false = deadline is over
	 * @return true if deadline is not over date | false = deadline is over
	 */
	public boolean isDeadline(){
		// Unix time in seconds. The comparison below is inclusive, so the exact end second still
		// counts as open.
		long endDate = 1439827200;
		// Integer division truncates milliseconds to whole seconds, the same unit as endDate.
		long currentDate = System.currentTimeMillis() / 1000L;
		
		if(currentDate <= endDate){
			return true;
		}
		
		return false;
	}

}
