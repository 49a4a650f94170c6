/*
 * Application-wide lifecycle callback, held as the single INSTANCE, that keeps ActivityHolder
 * pointing at the most recently resumed activity. Only resume and destroy do anything. Resume
 * stores a weak reference, and destroy clears it if the destroyed activity is the one held. Every
 * other callback is empty.
 */
package app.io;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

import app.util.ActivityHolder;

/** Keeps the activity in the foreground in app.util.ActivityHolder. */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static final ForegroundTracker INSTANCE = new ForegroundTracker();

    /** Called by a screen that is being built before it reaches onCreate. */
    public void onActivityConstructed() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // The weak reference lets a held activity be collected even before onActivityDestroyed
        // clears it.
        ActivityHolder.instance.activityRef = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check stops an older activity's destruction from clearing a newer one. For
        // example, A resumed, then B resumed, then A destroyed leaves B held.
        if (ActivityHolder.instance.getActivity() == activity) {
            ActivityHolder.instance.activityRef = null;
        }
    }
}
