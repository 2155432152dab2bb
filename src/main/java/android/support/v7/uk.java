package android.support.v7;

public class uk {
	private String a;
	private String b;

	public uk(String first, String second) {
		a(first);
		b(second);
	}

	public String a() {
		return a;
	}

	public void a(String first) {
		this.a = first;
	}

	public String b() {
		return b;
	}

	public void b(String second) {
		this.b = second;
	}
}
