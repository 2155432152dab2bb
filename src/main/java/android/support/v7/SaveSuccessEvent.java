package android.support.v7;

/**
 * Holds the message for a successful save, fixed at construction, which the fragment shows as
 * info.
 */
public class SaveSuccessEvent {

	public SaveSuccessEvent(String message) {
		this.message = message;
	}

	private String message;

	public String getMessage() {
		return message;
	}
}
