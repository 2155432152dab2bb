package android.support.v7;

public class BetsSavedErrorEvent {

	public BetsSavedErrorEvent(String nameString) {
		a(nameString);
	}

	private String a;

	public String getMessage() {
		return a;
	}

	public void a(String text) {
		this.a = text;
	}

}
