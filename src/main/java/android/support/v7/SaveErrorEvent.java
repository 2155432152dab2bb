package android.support.v7;

public class SaveErrorEvent {

	public SaveErrorEvent(String messageString) {
		a(messageString);
	}

	private String a;

	public String a() {
		return a;
	}

	public void a(String message) {
		this.a = message;
	}
}
