/*
 * Keeps the current Activity in a single shared instance through a weak reference, so holding it
 * does not stop the Activity from being garbage collected; getActivity returns null when nothing
 * was stored or the Activity has been collected.
 */
package app.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

public final class ActivityHolder {
    public static ActivityHolder instance = new ActivityHolder();
    public WeakReference<Activity> activityRef;

    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }
}
