package android.support.v7;

import com.squareup.otto.Bus;

import java.util.HashSet;
import java.util.Set;

// Remembers subscribers and registers them on the bus only while active
public class EventRegistry {

	private static final EventRegistry a = new EventRegistry();

	private boolean d;
	private final Bus b = BusProvider.getBus();
	private final Set<Object> c = new HashSet<Object>();

	private EventRegistry() {
	}

	public static EventRegistry getInstance() {
		return a;
	}

	public void subscribe(Object subscriber) {
		c.add(subscriber);
		if (d) {
			b.register(subscriber);
		}
	}

	public void b() {
		d = false;
		for (Object subscriber : c) {
			b.unregister(subscriber);
		}
	}

	public void unsubscribe(Object subscriber) {
		c.remove(subscriber);
		if (d) {
			b.unregister(subscriber);
		}
	}

	public void c() {
		d = true;
		for (Object subscriber : c) {
			b.register(subscriber);
		}
	}
}
