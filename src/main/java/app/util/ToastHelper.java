/*
 * Shows a centred Toast with a fixed message. Every show overload ends in show(duration, gravity),
 * which runs the toast on the main thread at once or posts it there from any other thread.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/** The app's toast; may be shown from any thread. */
public class ToastHelper {
    private final Context context;
    private final String message;

    public ToastHelper(Context context, String message) {
        // The application context is kept when there is one, so a pending toast does not hold on
        // to an Activity.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.message = message;
    }

    public void show() {
        show(Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /** A big toast stays longer. */
    public void show(boolean big) {
        show(big ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    /** duration: 0 short, 1 long (other values: short). */
    public void show(final int duration, final int gravity) {
        Runnable task = new Runnable() {
            @Override
            public void run() {
                // Any duration other than LENGTH_LONG falls back to short. For example, 5 gives
                // LENGTH_SHORT.
                Toast toast = Toast.makeText(context, message, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setGravity(gravity, 0, 0);
                toast.show();
            }
        };
        // Toasts must be made on a looper thread, so calls from worker threads are posted to the
        // main looper instead.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            new Handler(Looper.getMainLooper()).post(task);
        }
    }
}
