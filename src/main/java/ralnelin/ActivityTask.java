/*
 * Lets a background task report completion: onDone posts onDataRefreshFinished to the UI thread of
 * the held activity, which is cast to the class that type selects.
 */
package ralnelin;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.dequalitypro.user.pay.ActivitySalePay;
import com.bravotra.dequalitypro.user.pay.PayVIPActivity;

import miteDor.Callback;

public final class ActivityTask implements Callback {

    /**
     * type为0表示ActivitySalePay，为其他表示PayVIPActivity
     */
    public final int type;
    public final AppCompatActivity appCompatActivity;

    public ActivityTask(AppCompatActivity appCompatActivity, int type) {
        this.type = type;
        this.appCompatActivity = appCompatActivity;
    }

    @Override
    public final void onDone() {
        // Precondition: the activity must be of the class that type selects; the cast sits outside
        // the try, so a mismatch throws ClassCastException to the caller.
        if (type == 0) {
            ActivitySalePay salePay = (ActivitySalePay) appCompatActivity;
            try {
                // Destroyed activities are skipped; failures in the check or the post are only
                // printed.
                if (!salePay.isDestroyed()) {
                    salePay.runOnUiThread(salePay::onDataRefreshFinished);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            PayVIPActivity payVIPActivity = (PayVIPActivity) appCompatActivity;
            try {
                if (!payVIPActivity.isDestroyed()) {
                    payVIPActivity.runOnUiThread(payVIPActivity::onDataRefreshFinished);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
