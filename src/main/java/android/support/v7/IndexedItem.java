/*
 * Pairs an int index with an arbitrary value. Both are fixed at construction because there are no
 * setters.
 */
package android.support.v7;

public class IndexedItem {
	private int index;
	private Object value;

	public IndexedItem(int pIndex, Object pValue) {
		this.index = pIndex;
		this.value = pValue;
	}

	public int getIndex() {
		return index;
	}

	public Object getValue() {
		return value;
	}
}
