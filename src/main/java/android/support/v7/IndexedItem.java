package android.support.v7;

public class IndexedItem {
	private int a;
	private Object b;

	public IndexedItem(int pIndex, Object pValue) {
		this.a = pIndex;
		this.b = pValue;
	}

	public int getIndex() {
		return a;
	}

	public Object getValue() {
		return b;
	}
}
