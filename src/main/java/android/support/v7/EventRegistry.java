/*
 * Keeps a set of subscriber objects and mirrors it onto the shared bus only while active. resume
 * registers every remembered subscriber. pause unregisters them all but keeps the set, so a later
 * resume restores them. subscribe and unsubscribe change the bus right away only while active. It
 * starts inactive.
 */
package android.support.v7;

import com.squareup.otto.Bus;

import java.util.HashSet;
import java.util.Set;

// Remembers subscribers and registers them on the bus only while active
public class EventRegistry {

	private static final EventRegistry INSTANCE = new EventRegistry();

	private boolean active;
	private final Bus bus = BusProvider.getBus();
	/**
	 * A HashSet, so subscribing the same object twice stores it once.
	 */
	private final Set<Object> subscribers = new HashSet<Object>();

	private EventRegistry() {
	}

	public static EventRegistry getInstance() {
		return INSTANCE;
	}

	public void subscribe(Object subscriber) {
		subscribers.add(subscriber);
		if (active) {
			bus.register(subscriber);
		}
	}

	public void pause() {
		active = false;
		for (Object subscriber : subscribers) {
			bus.unregister(subscriber);
		}
	}

	public void unsubscribe(Object subscriber) {
		subscribers.remove(subscriber);
		if (active) {
			bus.unregister(subscriber);
		}
	}

	public void resume() {
		active = true;
		for (Object subscriber : subscribers) {
			bus.register(subscriber);
		}
	}
}
