package de.zalrevia.rbf_tippspiel.api.v1.objects;

/**
 * Login response. On success it carries the user name, the user key that later requests send and
 * the avatar URL.
 */
public class JLogin {
	
	private String tag = null;
	private int success = 0;
	private int error = 0;
	private String error_msg = null;
	
	private String username = null;
	private String userkey = null;
	private String avatar = null;
	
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
	 * @return the error_msg
	 */
	public String getError_msg() {
		return error_msg;
	}

	/**
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}

	/**
	 * @return the user key
	 */
	public String getUserKey() {
		return userkey;
	}

	/**
	 * @return the avatar URL, "" if none
	 */
	public String getAvatarUrl() {
		return avatar;
	}

}
