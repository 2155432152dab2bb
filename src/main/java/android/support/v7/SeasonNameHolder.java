package android.support.v7;

public class SeasonNameHolder {

	public SeasonNameHolder(String nameString) {
		a(nameString);
	}

	private String a;

	public String a() {
		return a;
	}

	public void a(String text) {
		this.a = text;
	}

}
