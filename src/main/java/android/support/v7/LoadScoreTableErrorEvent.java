package android.support.v7;

public class LoadScoreTableErrorEvent {

	public LoadScoreTableErrorEvent(String nameString) {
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
