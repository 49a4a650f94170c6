/*
 * Turns a long press into a delayed task. A press schedules the activity's pendingTask on
 * mainHandler after 1500 ms. Lifting or cancelling before then removes it, so the task runs only
 * if the finger stays down that long.
 */
package ralnelin;

import android.view.MotionEvent;
import android.view.View;

import com.bravotra.dequalitypro.user.pay.PayImproveActivity;

/* 按住 1500ms 后执行活动的延时任务，
   抬起或取消时移除该任务
*/
public final class PressDelayListener implements View.OnTouchListener {
    public final PayImproveActivity activity;

    public PressDelayListener(PayImproveActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        boolean touchHandled = true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 按住 1.5 秒后执行任务
                activity.mainHandler.postDelayed(activity.pendingTask, 1500);
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // 取消 1.5 秒后执行的任务
                activity.mainHandler.removeCallbacks(activity.pendingTask);
                break;

            default:
                // Returning true for the down event keeps the view receiving the later up or
                // cancel. Moves and other actions return false.
                touchHandled = false;
        }
        return touchHandled;
    }
}
