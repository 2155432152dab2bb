package android.support.v7;

import java.util.HashSet;
import java.util.Set;

// Remembers subscribers and registers them on the bus only while active
public class um {

	private static final um a = new um();

	private boolean d;
	private final ph b = ul.a();
	private final Set<Object> c = new HashSet<Object>();

	private um() {
	}

	public static um a() {
		return a;
	}

	public void a(Object subscriber) {
		c.add(subscriber);
		if (d) {
			b.a(subscriber);
		}
	}

	public void b() {
		d = false;
		for (Object subscriber : c) {
			b.b(subscriber);
		}
	}

	public void b(Object subscriber) {
		c.remove(subscriber);
		if (d) {
			b.b(subscriber);
		}
	}

	public void c() {
		d = true;
		for (Object subscriber : c) {
			b.a(subscriber);
		}
	}
}
