package de.zalrevia.rbf_tippspiel.api.v1.objects;

import java.util.ArrayList;

/**
 * Score table response. success and error are separate ints, so isSuccess and isError can both be
 * true for the same object.
 */
public class JScoreTableComplete {
	
	private String tag = null;
	private int success = 0;
	private int error = 0;
	private String error_msg = null;
	
	private int mode = 0;
	private ArrayList<JScoreTableCompleteItem> adata;
	
	/**
	 * Object to summerize all needed methods
	 * @param tag Name of the called route
	 * @param success 0 or 1 (depends on success of request)
	 * @param error error code, 0 if none
	 * @param mode table mode
	 * @param items items for scoretable
	 */
	public JScoreTableComplete(String tag, int success, int error, int mode, ArrayList<JScoreTableCompleteItem> items){
		// error_msg is not a constructor argument and stays null until setError_msg is called.
		// items is stored as passed, not copied.
		this.tag = tag;
		this.success = success;
		this.error = error;
		this.mode = mode;
		this.adata = items;
	}
	
	/**
	 * 0 or 1
	 * @return true if success
	 */
	public boolean isSuccess(){
		// Only exactly 1 counts as success; 0, 2 or -1 all return false.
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
		// Any nonzero code counts as an error, negative codes included.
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
	 * 0 or 1 | true or false
	 * @return the success
	 */
	public int getSuccess() {
		return success;
	}

	/**
	 * 0 or 1 | true or false
	 * @param success the success to set
	 */
	public void setSuccess(int success) {
		this.success = success;
	}

	/**
	 * Error code, see error message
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
	 * @return the mode
	 */
	public int getMode() {
		return mode;
	}

	/**
	 * @param mode the mode to set
	 */
	public void setMode(int mode) {
		this.mode = mode;
	}

	/**
	 * List of teams
	 * @return the items
	 */
	public ArrayList<JScoreTableCompleteItem> getScoreTableItems() {
		return adata;
	}

	/**
	 * List of teams
	 * @param items the items to set
	 */
	public void setScoreTableItems(ArrayList<JScoreTableCompleteItem> items) {
		this.adata = items;
	}

}
