/*
 * Hands out one shared Otto Bus, created when the class loads. ThreadEnforcer.ANY lets any thread
 * post to it and register with it.
 */
package android.support.v7;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
	private static final Bus BUS = new Bus(ThreadEnforcer.ANY);

	public static Bus getBus() {
		return BUS;
	}
}
