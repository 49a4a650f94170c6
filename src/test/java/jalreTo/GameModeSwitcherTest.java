/*
 * Drives MainActivity under Robolectric through the dialog that a home row opens, and checks what
 * each dialog button leads to. Each test builds a fresh activity, clicks a row, then clicks a
 * button in the dialog that `ShadowDialog.getLatestDialog` returns. It then idles the main looper
 * so posted work runs before the test reads the latest toast or the next started intent. The left
 * button is checked by polling for a delayed toast. The right button is checked by opening the
 * game picker and reading the extras of the intent the picker starts.
 */
package jalreTo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ConfigLolmActivity;
import com.bravotra.dequalitypro.activity.ConfigNZActivity;
import com.bravotra.dequalitypro.activity.ConfigParameterActivity;
import com.bravotra.dequalitypro.activity.ConfigUamActivity;
import com.bravotra.dequalitypro.activity.MainActivity;
import com.bravotra.dequalitypro.other.ActivityWebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The home feature dialog: "普通开启" only waits and tells; "强力开启" opens the game picker. */
@RunWith(RobolectricTestRunner.class)
public class GameModeSwitcherTest {

    /**
     * Runs the tasks already due on the paused main looper; without it, work that a click posts
     * would not have run, and the toast or started intent would still be unset.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the feature row, then the dialog button with the given id. */
    private static void feature(MainActivity main, int button) {
        // This click only opens the dialog; the button tapped next decides what happens.
        main.findViewById(R.id.btn_start_2).performClick();
        // getLatestDialog is the dialog the row click just opened, so this line must follow that
        // click.
        ShadowDialog.getLatestDialog().findViewById(button).performClick();
        idle();
    }

    @Test
    public void normalStartShowsTheDoneToastAfterTheWait() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feature(main, R.id.btn_left);
        // No toast exists right after the click, so the done message is known to arrive only
        // later.
        assertNull(ShadowToast.getTextOfLatestToast());
        // Polls up to 250 times with a 20 ms sleep, about five seconds in all, idling the looper
        // on each pass so a toast posted later can run. The loop stops as soon as any toast
        // exists.
        for (int i = 0; i < 250 && ShadowToast.getTextOfLatestToast() == null; i++) {
            idle();
            Thread.sleep(20);
        }
        assertEquals("普通开启完成请重启生效", ShadowToast.getTextOfLatestToast());
        // This path must start no screen, unlike the picker path tested below.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void tutorialLinkOpensTheGuidePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        feature(main, R.id.tv_tutorial);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityWebView.class.getName(), next.getComponent().getClassName());
        assertEquals("https://www.guide-site.example/article/7775.html", next.getStringExtra("show_url"));
        assertEquals("新手视频教程", next.getStringExtra("title_text"));
    }

    @Test
    public void backingOutOfTheDialogLetsTheNextFeatureChooseTheMode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_start_3).performClick();
        // The first row's dialog is cancelled without a choice, and the test checks that this
        // leaves nothing chosen for the next row.
        ShadowDialog.getLatestDialog().cancel();
        idle();
        // A different row must show the mode choice again; btn_right opens the picker, and its
        // btn_nz entry is tapped.
        main.findViewById(R.id.btn_start_5).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_nz).performClick();
        idle();
        // The status extra follows the row used: "Shadow" for btn_start_5 here, against
        // "Balance_120" for btn_start_2 in the picker test.
        assertEquals("Shadow", shadowOf(main).getNextStartedActivity().getStringExtra("status"));
    }

    @Test
    public void strongStartPickerOpensEachGameScreen() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each entry holds the picker button id, the activity it must start and the expected
        // game_version extra. A null means the intent carries no such extra, since getStringExtra
        // gives null for a missing key.
        Object[][] choices = {
                {R.id.btn_pubg_cn, ConfigParameterActivity.class, "PUBG国服"},
                {R.id.btn_pubg_cn_hd, ConfigParameterActivity.class, "PUBG-HD"},
                {R.id.btn_uwo, ConfigParameterActivity.class, "PUBG国际服"},
                {R.id.btn_nz, ConfigNZActivity.class, null},
                {R.id.btn_lolm, ConfigLolmActivity.class, null},
                {R.id.btn_uam, ConfigUamActivity.class, null}};
        for (Object[] choice : choices) {
            // Each pass opens the dialog and picker again from the row, then taps one entry.
            feature(main, R.id.btn_right);
            ShadowDialog.getLatestDialog().findViewById((Integer) choice[0]).performClick();
            // Advancing the looper clock by 10 ms also runs tasks posted with a delay of up to 10
            // ms, before the intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            // getNextStartedActivity removes the intent it returns, so each pass reads only the
            // intent its own tap started.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) choice[1]).getName(), next.getComponent().getClassName());
            assertEquals("Balance_120", next.getStringExtra("status"));
            assertEquals(choice[2], next.getStringExtra("game_version"));
        }
    }
}
