package listener;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.os.Handler;
import android.os.Looper;

/**
 * Keeps the pay button pulsing: each pass that ends starts the next one after a short rest, so the
 * main thread is free between passes (and a test's idle() sees no frame due).
 */
public final class PulseRepeater extends AnimatorListenerAdapter {
    public static final long REST_MS = 200;
    public final AnimatorSet animatorSet;

    public PulseRepeater(AnimatorSet animatorSet) {
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        new Handler(Looper.getMainLooper()).postDelayed(animatorSet::start, REST_MS);
    }
}
