/*
 * Checks the payment result screen. The intent extra chooses which of the success and failure
 * groups is visible. A long press on the QR image saves it as a PNG under Pictures/QR through the
 * media content resolver and shows a saved toast. A short press saves nothing. Native graphics
 * mode is used so drawing the image yields real PNG bytes.
 */
package com.bravotra.dequalitypro.user.pay;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import com.bravotra.dequalitypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PayImproveActivityTest {

    /**
     * The boolean extra is the only input the result screen gets here.
     */
    private static PayImproveActivity open(boolean success) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayImproveActivity.class)
                .putExtra("is_pay_success", success);
        return Robolectric.buildActivity(PayImproveActivity.class, intent).setup().get();
    }

    @Test
    public void resultPicksSuccessOrFailureGroup() {
        PayImproveActivity failed = open(false);
        assertEquals(View.VISIBLE, failed.findViewById(R.id.fail_group).getVisibility());
        assertEquals(View.GONE, failed.findViewById(R.id.success_group).getVisibility());
        PayImproveActivity paid = open(true);
        assertEquals(View.GONE, paid.findViewById(R.id.fail_group).getVisibility());
        assertEquals(View.VISIBLE, paid.findViewById(R.id.success_group).getVisibility());
        // The restart-payment button closes the result screen.
        paid.findViewById(R.id.btn_restart_pay).performClick();
        assertTrue(paid.isFinishing());
    }

    @Test
    public void longPressOnQrSavesIt() throws Exception {
        // An external storage directory and the storage permission are set up so the save is
        // allowed to run.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        PayImproveActivity activity = open(true);
        ShadowContentResolver resolver = shadowOf(activity.getContentResolver());
        // Pins the insert ids so the new image row gets the URI registered below, whose stream
        // captures the bytes written.
        resolver.setNextDatabaseIdForInserts(0);
        ByteArrayOutputStream saved = new ByteArrayOutputStream();
        resolver.registerOutputStream(Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), saved);
        View qr = activity.findViewById(R.id.iv_cover);
        long now = SystemClock.uptimeMillis();
        // Only a down event is sent, so the press is held; advancing the clock 1.5 seconds passes
        // the long-press timeout.
        qr.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        // Saving completes off the main thread, so this polls for the toast for up to about five
        // seconds.
        for (int i = 0; i < 250 && ShadowToast.getLatestToast() == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("已保存到手机相册", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.findViewById(R.id.loading_view).getVisibility());
        // The first insert carries the folder the image is saved under.
        assertEquals("Pictures/QR", resolver.getInsertStatements().get(0).getContentValues().getAsString("relative_path"));
        assertEquals((byte) 0x89, saved.toByteArray()[0]); // PNG signature
        assertEquals('P', saved.toByteArray()[1]);
    }

    @Test
    public void shortPressDoesNotSave() {
        PayImproveActivity activity = open(true);
        View qr = activity.findViewById(R.id.iv_cover);
        long now = SystemClock.uptimeMillis();
        qr.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // The up event comes 200 ms after the down event, before the long-press timeout; two
        // seconds later still no toast has appeared.
        qr.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertEquals(null, ShadowToast.getLatestToast());
    }
}
