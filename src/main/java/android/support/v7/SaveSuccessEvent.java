package android.support.v7;

public class SaveSuccessEvent {

	public SaveSuccessEvent(String message) {
		this.a = message;
	}

	private String a;

	public String a() {
		return a;
	}
}
