package android.support.v7;

public final class ul {
	private static final ph a = new ph(ps.a);

	public static ph a() {
		return a;
	}
}
