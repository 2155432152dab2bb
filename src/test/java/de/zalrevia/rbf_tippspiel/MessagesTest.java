/*
 * Checks the message queue on a started activity: two croutons appear one at a time in the order
 * shown, each with its style's background colour, and they leave once expired. cancelAllCroutons
 * removes the shown message and also drops the queued one.
 */
package de.zalrevia.rbf_tippspiel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.support.v7.Crouton;
import android.support.v7.Style;
import android.view.ViewGroup;

import org.junit.Test;

public class MessagesTest extends AppTest {

    int colour() {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Reads the last child of the content frame, the same view crouton() treats as the
        // message.
        return ((ColorDrawable) content.getChildAt(content.getChildCount() - 1).getBackground()).getColor();
    }

    @Test
    public void messagesShowOneAtATimeAndAreCleared() {
        start(null);
        Crouton.makeText(activity, "eins", Style.ALERT).show();
        Crouton.makeText(activity, "zwei", Style.INFO).show();
        assertEquals("eins", waitForCrouton());
        assertEquals(0xFFFF4444, colour());
        waitFor(() -> "zwei".equals(crouton()));
        assertEquals(0xFF99CC00, colour());
        waitFor(() -> crouton() == null);

        Crouton.makeText(activity, "drei", Style.ALERT).show();
        Crouton.makeText(activity, "vier", Style.ALERT).show();
        assertEquals("drei", waitForCrouton());
        Crouton.cancelAllCroutons();
        assertNull(crouton());
        // Ten seconds of looper time would let a still-queued message appear, so null here shows
        // the queue was emptied.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(10));
        assertNull(crouton());
    }
}
