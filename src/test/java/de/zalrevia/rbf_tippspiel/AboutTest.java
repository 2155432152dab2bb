/*
 * Checks the about screen that drawer row 6 opens without a stored login. It checks the title, the
 * label and value texts of the screen's rows in layout order, and that clicking children 1 and 3
 * starts a view intent for the website and a sendto intent for mail.
 */
package de.zalrevia.rbf_tippspiel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class AboutTest extends AppTest {

    @Test
    public void showsVersionAndOpensWebsiteAndMail() {
        start(null);
        openDrawerRow(6);
        assertEquals("Über die App", activity.getActionBar().getTitle());
        // The rows are read from ll1 inside the fragment container fl1, so texts collects labels
        // and values in the order the layout holds them.
        ViewGroup rows = (ViewGroup) activity.findViewById(R.id.fl1).findViewById(R.id.ll1);
        assertEquals(List.of("Portal Tippspiel App Version", "2.0", "Website", "Tippspiel auf Tippspiel-Portal.example",
                "Entwickler", "v2.0 - mmuster (v1.0 - beispielstudio)", "Kontakt", "E-Mail an den Entwickler senden"),
                texts(rows, new ArrayList<String>()));

        rows.getChildAt(1).performClick();
        Intent website = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, website.getAction());
        assertEquals("https://tippspiel-portal.example", website.getDataString());
        rows.getChildAt(3).performClick();
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:mmuster@tippspiel-portal.example", mail.getDataString());
    }
}
