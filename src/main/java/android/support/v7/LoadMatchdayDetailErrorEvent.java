package android.support.v7;

public class LoadMatchdayDetailErrorEvent {

	public LoadMatchdayDetailErrorEvent(String nameString) {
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
