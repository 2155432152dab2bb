package android.support.v7;

public class BetsSavedSuccessEvent {

	public BetsSavedSuccessEvent(String text) {
		this.a = text;
	}

	private String a;

	public String getMessage() {
		return a;
	}
}
