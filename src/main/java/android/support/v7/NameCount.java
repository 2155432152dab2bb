/*
 * Mutable name and count pair. The constructor routes both values through the setters, so any
 * logic added to a setter also applies at construction.
 */
package android.support.v7;

public class NameCount {

	public NameCount(String name, int count) {
		setName(name);
		setCount(count);
	}

	private String name;
	private int count;

	public String getName() {
		return name;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCount() {
		return count;
	}

}
