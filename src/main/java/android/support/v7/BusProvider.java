package android.support.v7;

import com.squareup.otto.Bus;
import com.squareup.otto.ThreadEnforcer;

public final class BusProvider {
	private static final Bus a = new Bus(ThreadEnforcer.ANY);

	public static Bus getBus() {
		return a;
	}
}
