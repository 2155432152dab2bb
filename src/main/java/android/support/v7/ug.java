package android.support.v7;

public class ug {
	private int a;
	private Object b;

	public ug(int pIndex, Object pValue) {
		this.a = pIndex;
		this.b = pValue;
	}

	public int a() {
		return a;
	}

	public Object b() {
		return b;
	}
}
