/*
 * A singleton Handler that shows croutons one at a time from a FIFO queue. addCrouton enqueues and
 * calls processQueue. processQueue posts a display message for the head crouton, or, while that
 * crouton is showing, posts a later queue check. displayCrouton attaches the view and registers a
 * CroutonLayoutListener, which posts the hide message once layout happens. hideCrouton removes the
 * queue head and posts another queue check after the exit animation. All message codes are handled
 * in handleMessage on the thread of the Looper the handler was bound to.
 */
package android.support.v7;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.FrameLayout;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

final class CroutonManager extends Handler {
    /**
     * Created lazily by getInstance; the no-argument Handler constructor binds it to the Looper of
     * the thread making that first call.
     */
    private static CroutonManager instance;
    /**
     * The head is the crouton currently shown or about to be shown, and it stays there until
     * hideCrouton polls it.
     */
    private Queue<Crouton> queue = new LinkedBlockingQueue<Crouton>();

    private CroutonManager() {
    }

    /**
     * synchronized, so concurrent first calls cannot create two instances.
     */
    static synchronized CroutonManager getInstance() {
        if (instance == null) {
            instance = new CroutonManager();
        }

        return instance;
    }

    public static void announceForAccessibility(Context context, CharSequence text) {
        // Nothing is sent when accessibility is off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.DONUT) {
            AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
            if (accessibilityManager.isEnabled()) {
                // Uses TYPE_ANNOUNCEMENT from Jelly Bean on and falls back to TYPE_VIEW_FOCUSED
                // below it.
                AccessibilityEvent event = AccessibilityEvent.obtain(Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN ? AccessibilityEvent.TYPE_VIEW_FOCUSED : AccessibilityEvent.TYPE_ANNOUNCEMENT);
                event.getText().add(text);
                event.setClassName(CroutonManager.class.getName());
                event.setPackageName(context.getPackageName());
                accessibilityManager.sendAccessibilityEvent(event);
            }
        }

    }

    private void postMessage(Crouton crouton, int type) {
        Message message = this.obtainMessage(type);
        message.obj = crouton;
        this.sendMessage(message);
    }

    final void postMessageDelayed(Crouton crouton, int type, long delay) {
        Message message = this.obtainMessage(type);
        message.obj = crouton;
        this.sendMessageDelayed(message, delay);
    }

    private long computeTotalDuration(Crouton crouton) {
        // This is the whole time a crouton stays up: a duration of 3000 ms plus a 400 ms entry and
        // a 400 ms exit gives 3800 ms.
        return crouton.getConfiguration().duration + crouton.getInAnimation().getDuration() + crouton.getOutAnimation().getDuration();
    }

    private void processQueue() {
        if (!this.queue.isEmpty()) {
            // Peeks rather than polls, so the crouton stays at the head while it is displayed.
            Crouton crouton = this.queue.peek();
            if (crouton.getActivity() == null) {
                this.queue.poll();
            }

            // If the head is already showing, the code waits its total time and checks again
            // instead of displaying a second crouton.
            if (!crouton.isShowing()) {
                this.postMessage(crouton, -1040157475);
                if (crouton.getLifecycleCallback() != null) {
                    crouton.getLifecycleCallback().onDisplayed();
                }
            } else {
                this.postMessageDelayed(crouton, 794631, this.computeTotalDuration(crouton));
            }
        }

    }

    private void removeAllMessages() {
        // Drops pending display, queue-check and hide messages, so cleared croutons are not shown
        // or hidden later.
        this.removeMessages(-1040157475);
        this.removeMessages(794631);
        this.removeMessages(-1040155167);
    }

    private void displayCrouton(Crouton crouton) {
        if (!crouton.isShowing()) {
            View croutonView = crouton.getView();
            // Only a view without a parent is attached; a view that is already attached is just
            // laid out again.
            if (croutonView.getParent() == null) {
                ViewGroup.LayoutParams params = croutonView.getLayoutParams();
                if (params == null) {
                    params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                }

                if (crouton.getViewGroup() != null) {
                    // FrameLayout children are appended on top; other groups get the view at index
                    // 0, so it comes first.
                    if (crouton.getViewGroup() instanceof FrameLayout) {
                        crouton.getViewGroup().addView(croutonView, params);
                    } else {
                        crouton.getViewGroup().addView(croutonView, 0, params);
                    }
                } else {
                    Activity activity = crouton.getActivity();
                    // Without a target group it falls back to the activity's content; a missing or
                    // finishing activity makes display a no-op.
                    if (activity == null || activity.isFinishing()) {
                        return;
                    }

                    activity.addContentView(croutonView, params);
                }
            }

            // Forces a layout pass, so the listener fires even for a view that was already
            // attached.
            croutonView.requestLayout();
            croutonView.getViewTreeObserver().addOnGlobalLayoutListener(new CroutonLayoutListener(this, croutonView, crouton));
        }

    }

    void addCrouton(Crouton crouton) {
        // Always goes through processQueue; if another crouton is showing, that call only
        // schedules a later check.
        this.queue.add(crouton);
        this.processQueue();
    }

    void clearCroutons() {
        this.removeAllMessages();
        if (this.queue != null) {
            for (Crouton crouton : this.queue) {
                // Only showing croutons have a parent to detach from; the rest are simply dropped
                // by clear.
                if (crouton.isShowing()) {
                    ((ViewGroup) crouton.getView().getParent()).removeView(crouton.getView());
                }
            }

            this.queue.clear();
        }

    }

    protected void hideCrouton(Crouton crouton) {
        View croutonView = crouton.getView();
        ViewGroup croutonParentView = (ViewGroup) croutonView.getParent();
        if (croutonParentView != null) {
            croutonView.startAnimation(crouton.getOutAnimation());
            // Takes the queue head, the crouton processQueue displayed, so the next one becomes
            // head.
            Crouton removed = this.queue.poll();
            croutonParentView.removeView(croutonView);
            if (removed != null) {
                // Clears the removed crouton's activity, group and callback references before it
                // is discarded.
                removed.detachActivity();
                removed.detachViewGroup();
                if (removed.getLifecycleCallback() != null) {
                    removed.getLifecycleCallback().onRemoved();
                }

                removed.detachLifecycleCallback();
            }

            // Checks the queue again once the exit animation length has passed, so the next
            // crouton follows it.
            this.postMessageDelayed(crouton, 794631, crouton.getOutAnimation().getDuration());
        }

    }

    public void handleMessage(Message message) {
        // Every message carries its crouton in obj, set by postMessage or postMessageDelayed.
        Crouton crouton = (Crouton) message.obj;
        switch (message.what) {
            case -1040157475:
                this.displayCrouton(crouton);
                break;
            case -1040155167:
                this.hideCrouton(crouton);
                if (crouton.getLifecycleCallback() != null) {
                    crouton.getLifecycleCallback().onRemoved();
                }
                break;
            case 794631:
                this.processQueue();
                break;
            default:
                // Any other code falls through to the default Handler behaviour.
                super.handleMessage(message);
        }

    }

    public String toString() {
        return "Manager{croutonQueue=" + this.queue + '}';
    }
}
