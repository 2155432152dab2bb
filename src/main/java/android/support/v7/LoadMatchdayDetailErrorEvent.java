/*
 * Holds one message string. The constructor sets it through setMessage, and it can be replaced
 * afterwards.
 */
package android.support.v7;

public class LoadMatchdayDetailErrorEvent {

	public LoadMatchdayDetailErrorEvent(String message) {
		setMessage(message);
	}

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String text) {
		this.message = text;
	}

}
