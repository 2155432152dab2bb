package android.support.v7;

public class TextPair {
	private String a;
	private String b;

	public TextPair(String first, String second) {
		a(first);
		b(second);
	}

	public String getName() {
		return a;
	}

	public void a(String first) {
		this.a = first;
	}

	public String getImageUrl() {
		return b;
	}

	public void b(String second) {
		this.b = second;
	}
}
