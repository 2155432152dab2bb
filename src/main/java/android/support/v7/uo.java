package android.support.v7;

public class uo {

	public uo(String text) {
		this.a = text;
	}

	private String a;

	public String a() {
		return a;
	}
}
