/*
 * Builds the view and fade animations for a short text message and hands the message to
 * CroutonManager, which decides when it appears. The view and both animations are created on first
 * request and then reused, so each crouton builds them at most once. The detach methods null out
 * references, so a finished crouton no longer holds its activity.
 */
package android.support.v7;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.TextView;

/**
 * A short message shown on top of an activity's content, in the colours of its Style. show()
 * queues it in CroutonManager, which shows one crouton at a time.
 */
public final class Crouton {
    private final CharSequence text;
    private final Style style;
    /**
     * Not final because detachActivity clears it.
     */
    private Activity activity;
    private ViewGroup viewGroup;
    private View croutonView;
    private Animation inAnimation;
    private Animation outAnimation;
    private LifecycleCallback lifecycleCallback;

    private Crouton(Activity activity, CharSequence text, Style style) {
        this.activity = activity;
        this.text = text;
        this.style = style;
    }

    public static Crouton makeText(Activity activity, CharSequence text, Style style) {
        return new Crouton(activity, text, style);
    }

    /**
     * Clears every crouton held by the manager singleton, not only this one; fragments call this
     * from onStop.
     */
    public static void cancelAllCroutons() {
        CroutonManager.getInstance().clearCroutons();
    }

    public void show() {
        CroutonManager.getInstance().addCrouton(this);
    }

    CroutonConfiguration getConfiguration() {
        return style.configuration;
    }

    /**
     * Fades in and out in 400 ms each.
     */
    Animation getInAnimation() {
        if (inAnimation == null) {
            inAnimation = new AlphaAnimation(0f, 1f);
            inAnimation.setDuration(400);
        }
        return inAnimation;
    }

    Animation getOutAnimation() {
        if (outAnimation == null) {
            outAnimation = new AlphaAnimation(1f, 0f);
            outAnimation.setDuration(400);
        }
        return outAnimation;
    }

    Activity getActivity() {
        return activity;
    }

    ViewGroup getViewGroup() {
        return viewGroup;
    }

    LifecycleCallback getLifecycleCallback() {
        return lifecycleCallback;
    }

    CharSequence getText() {
        return text;
    }

    boolean isShowing() {
        // True only while the view exists and has a parent. After detachActivity it reports false
        // even if the view is still attached.
        return activity != null && croutonView != null && croutonView.getParent() != null;
    }

    /**
     * Built once from the style: background colour value, text colour, padding and gravity.
     */
    View getView() {
        // Precondition: on the first call the activity must still be attached, because the
        // TextView is built with it and its resources.
        if (croutonView == null) {
            TextView view = new TextView(activity);
            view.setText(text);
            view.setBackgroundColor(style.backgroundColorValue);
            // The text colour is a resource id resolved through the activity's resources, while
            // the background is used directly as a colour value.
            view.setTextColor(activity.getResources().getColor(style.textColorResId));
            view.setPadding(style.paddingInPixels, style.paddingInPixels, style.paddingInPixels, style.paddingInPixels);
            view.setGravity(style.gravity);
            croutonView = view;
        }
        return croutonView;
    }

    void detachActivity() {
        activity = null;
    }

    void detachViewGroup() {
        viewGroup = null;
    }

    void detachLifecycleCallback() {
        lifecycleCallback = null;
    }
}
