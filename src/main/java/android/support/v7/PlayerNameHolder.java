package android.support.v7;

public class PlayerNameHolder {

	public PlayerNameHolder(String nameString) {
		a(nameString);
	}

	private String a;

	public String getText() {
		return a;
	}

	public void a(String text) {
		this.a = text;
	}
}
