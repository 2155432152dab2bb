/*
 * Holds the message for a failed special-bets save. The fragment hides its progress indicator and
 * shows the message as an alert.
 */
package android.support.v7;

public class SaveErrorEvent {

	public SaveErrorEvent(String message) {
		setMessage(message);
	}

	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
