package android.support.v7;

public class uv {

	public uv(String message) {
		this.a = message;
	}

	private String a;

	public String a() {
		return a;
	}
}
