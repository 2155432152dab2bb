package android.support.v7;

public class ui {

	public ui(String nameString, int countInt) {
		a(nameString);
		a(countInt);
	}

	private String a;
	private int b;

	public String a() {
		return a;
	}

	public void a(int count) {
		this.b = count;
	}

	public void a(String name) {
		this.a = name;
	}

	public int b() {
		return b;
	}

}
