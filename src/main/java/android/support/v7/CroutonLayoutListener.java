/*
 * Waits for a crouton view's first layout pass after CroutonManager attaches it. It then starts
 * the entry animation, announces the text and schedules the hide message.
 */
package android.support.v7;

import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

class CroutonLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CroutonManager manager;
    private final View view;
    private final Crouton crouton;

    CroutonLayoutListener(CroutonManager manager, View view, Crouton crouton) {
        this.manager = manager;
        this.view = view;
        this.crouton = crouton;
    }

    public void onGlobalLayout() {
        // Removes itself first, so the animation and hide message run once per attach rather than
        // on every layout pass.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            this.view.getViewTreeObserver().removeGlobalOnLayoutListener(this);
        } else {
            this.view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }

        this.view.startAnimation(this.crouton.getInAnimation());
        CroutonManager.announceForAccessibility(this.crouton.getActivity(), this.crouton.getText());
        // A duration of -1 skips scheduling, so nothing posts the hide message.
        if (-1 != this.crouton.getConfiguration().duration) {
            // The delay counts from now, so it adds the entry animation length: a duration of 3000
            // ms with a 400 ms animation hides after 3400 ms.
            this.manager.postMessageDelayed(this.crouton, -1040155167, this.crouton.getConfiguration().duration + this.crouton.getInAnimation().getDuration());
        }

    }
}
