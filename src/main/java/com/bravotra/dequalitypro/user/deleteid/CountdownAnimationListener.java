/*
 * Animation listener that, when an animation ends, hides the footer of the activity reached
 * through the given ReadCountdownTimer; INVISIBLE keeps its layout space. Start and repeat do
 * nothing.
 */
package com.bravotra.dequalitypro.user.deleteid;

import android.view.View;
import android.view.animation.Animation;

public final class CountdownAnimationListener implements Animation.AnimationListener {
    public final ActivityDeleteAccount.ReadCountdownTimer countdownTimer;
    public CountdownAnimationListener(ActivityDeleteAccount.ReadCountdownTimer object) {
        this.countdownTimer = object;
    }
    @Override
    public final void onAnimationStart(Animation animation) {

    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        countdownTimer.getActivity().binding.footer.setVisibility(View.INVISIBLE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {

    }
}
