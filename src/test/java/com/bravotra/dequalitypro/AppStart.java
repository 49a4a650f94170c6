/*
 * Each screen goes through show, which prints its visible texts depth-first and renders the root
 * view into an ARGB_8888 bitmap saved as a PNG. Between steps the main looper is idled so that
 * posted work, such as starting the next activity or applying a mode switch, has run before
 * capture.
 */
package com.bravotra.dequalitypro;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravotra.dequalitypro.activity.ActivityFirstStart;
import com.bravotra.dequalitypro.user.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import stubserver.StubServer;

/**
 * The start example (not part of the test run): Robolectric plays the device. It starts the
 * launcher against the server replacement, agrees on the first-start dialog, follows the app to
 * the main screen, opens the login screen in email mode, prints each screen's texts and saves
 * the windows as PNG under target/.
 * Run: mvn -B test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        // The server replacement is started before the launcher is built, so it is running when
        // the launch begins.
        System.out.println("server replacement at " + StubServer.start().url());
        Activity first = Robolectric.buildActivity(ActivityFirstStart.class).setup().get();
        show("first-start", first.getWindow().getDecorView());
        // A dialog is present only when agreement is still needed; its right button agrees, while
        // the left one would end the app without a next screen.
        if (ShadowDialog.getLatestDialog() != null) {
            show("agreement", ShadowDialog.getLatestDialog().getWindow().getDecorView());
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_fast_rightBtn).performClick();
        }
        Intent next = shadowOf(first).getNextStartedActivity();
        // Polls up to 100 times, 50 ms apart (about 5 s), idling the main looper each round so the
        // launcher's queued work can start the next activity.
        for (int i = 0; i < 100 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            next = shadowOf(first).getNextStartedActivity();
        }
        // Builds whichever activity the launcher asked for, loading its class from the intent's
        // component name, and passes that intent along so its extras arrive.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        show("main", main.getWindow().getDecorView());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Switches the login screen to email mode; the idle below lets the switch settle before
        // the window is drawn.
        login.findViewById(R.id.login_bottom_email).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        show("login-email", login.getWindow().getDecorView());
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name);
        printTexts(root);
        // Math.max(1, ...) keeps the bitmap at least 1×1, because createBitmap rejects a zero
        // width or height, as a view that is not laid out would give.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/app-start-" + name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("saved " + file.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty texts are printed, each indented by two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
