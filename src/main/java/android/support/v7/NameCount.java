package android.support.v7;

public class NameCount {

	public NameCount(String nameString, int countInt) {
		a(nameString);
		a(countInt);
	}

	private String a;
	private int b;

	public String getName() {
		return a;
	}

	public void a(int count) {
		this.b = count;
	}

	public void a(String name) {
		this.a = name;
	}

	public int getCount() {
		return b;
	}

}
