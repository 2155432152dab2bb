/*
 * Robolectric test: after start(null), the screen shows a Login title, a disabled button and a
 * seven-row drawer whose checked second row reads Login.
 */
package de.zalrevia.rbf_tippspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;

public class StartTest extends AppTest {

    @Test
    public void loggedOutStartShowsLoginAndDrawer() {
        start(null);
        // Runs queued main-looper tasks so posted UI updates land before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Login", activity.getActionBar().getTitle());
        assertFalse(((Button) activity.findViewById(R.id.bt2)).isEnabled());
        ListView drawer = drawer();
        assertEquals(7, drawer.getAdapter().getCount());
        assertEquals(1, drawer.getCheckedItemPosition());
        // A null convert view makes the adapter build a fresh row.
        TextView row = (TextView) drawer.getAdapter().getView(1, null, drawer).findViewById(R.id.tv1);
        assertEquals("Login", row.getText().toString());
    }
}
