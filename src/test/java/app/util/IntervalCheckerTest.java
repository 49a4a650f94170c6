/*
 * Drives IntervalChecker's rate-us dialog on a bare activity and reads the outcome from the
 * userdata prefs. Accepting opens this package's store page and stores is_go_good true plus an
 * interval_Time near now. Declining stores is_go_good false. A later checkInterval opens a new
 * dialog only once interval_Time lies more than INTERVAL_MS in the past.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.dequalitypro.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IntervalCheckerTest {
    /**
     * JUnit makes a new instance per test, so each test gets its own server and activity, and
     * tearDown stops that server.
     */
    private final StubServer server = StubServer.start();
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final SharedPreferences prefs = activity.getSharedPreferences("userdata", 0);

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void rateUsOpensTheStoreOnce() throws Exception {
        IntervalChecker.getInstance(activity).checkInterval();
        Dialog guide = ShadowDialog.getLatestDialog();
        assertTrue(guide.isShowing());
        guide.findViewById(R.id.btn_please_ok).performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), shadowOf(activity).getNextStartedActivity().getDataString());
        // interval_Time may be written after the click returns, so this idles and sleeps up to 250
        // × 20 ms = 5 s until it is non-zero.
        for (int i = 0; i < 250 && prefs.getLong("interval_Time", 0) == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(prefs.getBoolean("is_go_good", false));
        assertTrue(Math.abs(System.currentTimeMillis() - prefs.getLong("interval_Time", 0)) < 60_000);

        IntervalChecker.getInstance(activity).checkInterval();
        // The latest dialog is still the old one, so no new prompt was shown after the user
        // accepted.
        assertSame(guide, ShadowDialog.getLatestDialog());
    }

    @Test
    public void laterAsksAgainOnlyAfterTheInterval() {
        IntervalChecker.getInstance(activity).checkInterval();
        Dialog guide = ShadowDialog.getLatestDialog();
        guide.findViewById(R.id.btn_please_cancel).performClick();
        assertFalse(guide.isShowing());
        assertFalse(prefs.getBoolean("is_go_good", true));

        IntervalChecker.getInstance(activity).checkInterval();
        assertSame(guide, ShadowDialog.getLatestDialog());

        // Backdating interval_Time by INTERVAL_MS + 1 ms puts the last prompt just past the
        // interval, so this check must open a fresh dialog.
        prefs.edit().putLong("interval_Time", System.currentTimeMillis() - IntervalChecker.INTERVAL_MS - 1).apply();
        IntervalChecker.getInstance(activity).checkInterval();
        assertTrue(ShadowDialog.getLatestDialog() != guide && ShadowDialog.getLatestDialog().isShowing());
    }
}
