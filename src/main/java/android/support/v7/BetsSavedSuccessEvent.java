package android.support.v7;

/**
 * Holds one message string, fixed at construction because there is no setter.
 */
public class BetsSavedSuccessEvent {

	public BetsSavedSuccessEvent(String text) {
		this.message = text;
	}

	private String message;

	public String getMessage() {
		return message;
	}
}
