/*
 * Drives MainActivity through an optional login and an optional left-drawer row, both chosen by
 * system properties, and reports the resulting screen instead of asserting anything. Each step is
 * followed by settle, which advances the paused main looper and the drawer slides so that server
 * replies and animations have landed before anything is read. print then walks the visible view
 * tree recursively, and the decor view is drawn into a bitmap that is saved as PNG.
 */
package de.zalrevia.rbf_tippspiel;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app under Robolectric, its host here, as a user would: optionally logs in
 * (-Dlogin.user, -Dlogin.password) and opens a drawer row (-Drow), then prints what the screen
 * shows and writes target/screenshot.png. Not a test: run it with -Dtest=AppLauncher.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppLauncher {
    /**
     * Set by start and read by settle, so settle only works once the activity has been built.
     */
    private MainActivity activity;

    @Test
    public void start() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        String user = System.getProperty("login.user", "");
        if (!user.isEmpty()) {
            ((EditText) activity.findViewById(R.id.et1)).setText(user);
            ((EditText) activity.findViewById(R.id.et2)).setText(System.getProperty("login.password", ""));
            activity.findViewById(R.id.bt1).performClick();
            settle();
        }
        String row = System.getProperty("row", "");
        if (!row.isEmpty()) {
            ((ListView) ((ViewGroup) activity.findViewById(R.id.dl1)).getChildAt(1))
                    .performItemClick(null, Integer.parseInt(row), 0);
            settle();
        }

        System.out.println("== " + activity.getActionBar().getTitle() + " | " + activity.getActionBar().getSubtitle());
        DrawerLayout drawers = (DrawerLayout) activity.findViewById(R.id.dl1);
        for (int i = 0; i < drawers.getChildCount(); i++) {
            // Child 0 of the DrawerLayout is the main content and is always printed, while the
            // other children are drawers, printed only while they show.
            if (i == 0 || drawers.isDrawerVisible(drawers.getChildAt(i))) {
                print(drawers.getChildAt(i));
            }
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        for (int i = 1; i < content.getChildCount(); i++) {
            System.out.println("Meldung: " + ((TextView) content.getChildAt(i)).getText());
        }

        View decor = activity.getWindow().getDecorView();
        // The bitmap uses the decor view's laid-out size, and drawing real pixels relies on the
        // native graphics mode set on the class.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screenshot.png");
    }

    /** Lets the server's answers, the pictures and the drawers arrive. */
    private void settle() throws InterruptedException {
        // Each of the 60 rounds advances looper time by 50 ms and sleeps 25 ms, which gives 3 s of
        // simulated time and about 1.5 s of wall time for background threads to post results.
        // computeScroll moves the drawer slides along, because Robolectric draws no frames.
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            activity.findViewById(R.id.dl1).computeScroll();
            Thread.sleep(25);
        }
    }

    private void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText is checked before TextView because it is a TextView too. An empty field prints
        // its hint in brackets, or empty brackets when it has no hint.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            System.out.println("[" + (((EditText) view).getHint() == null ? "" : ((EditText) view).getHint()) + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
