package com.bravotra.dequalitypro.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.user.deleteid.ActivityDeleteAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import binding.ListItemBinding;
import stubserver.StubServer;
import user.UserInfo;

/** Settings, about, help center and the web page screen. */
@RunWith(RobolectricTestRunner.class)
public class PersonalScreensTest {
    private final StubServer server = StubServer.start();

    @After
    public void tearDown() {
        UserInfo.clear();
        server.stop();
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void settingsClearCacheAndLogOut() throws Exception {
        for (File f : MyApplication.instance.getCacheDir().listFiles()) {
            f.delete();
        }
        // 300 KiB is 0.29 MiB (not "0.30M" from the leading digits of the KiB rest).
        try (FileOutputStream out = new FileOutputStream(new File(MyApplication.instance.getCacheDir(), "big.bin"))) {
            out.write(new byte[300 * 1024]);
        }
        UserInfo.getInstance().uId = server.createUser("13800000003");
        MyApplication.instance.getUserDataPrefs().edit().putString("user_id", UserInfo.getInstance().uId).apply();
        ActivitySetting activity = Robolectric.buildActivity(ActivitySetting.class).setup().get();
        assertEquals("0.29M", activity.binding.second.getText().toString());
        assertEquals("V3.0.1", activity.binding.fourth.getText().toString());

        activity.binding.third.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_rightBtn_twoStyle).performClick();
        assertEquals("0.00M", activity.binding.second.getText().toString());

        assertEquals(View.VISIBLE, activity.binding.first.getVisibility());
        activity.binding.first.performClick();
        assertFalse(UserInfo.isLoggedIn());
        assertFalse(MyApplication.instance.getUserDataPrefs().contains("user_id"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsVersionAndDeleteRowWhenLoggedIn() {
        ActivityAboutUs guest = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        assertEquals("版本 3.0.1", guest.binding.versionText.getText().toString());
        assertNotEquals(View.VISIBLE, guest.binding.accountText.getVisibility());

        UserInfo.getInstance().uId = server.createUser("13800000004");
        ActivityAboutUs user = Robolectric.buildActivity(ActivityAboutUs.class).setup().get();
        assertEquals(View.VISIBLE, user.binding.accountText.getVisibility());
        user.binding.accountText.performClick();
        assertEquals(ActivityDeleteAccount.class.getName(), shadowOf(user).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpCenterListsArticlesFromTheServer() throws Exception {
        ActivityHelpCenter activity = Robolectric.buildActivity(ActivityHelpCenter.class).setup().get();
        RecyclerView tutorials = activity.findViewById(R.id.help_use_list);
        RecyclerView questions = activity.findViewById(R.id.help_often_list);
        waitFor(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() == 4);
        assertEquals(2, tutorials.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.help_group).getVisibility());

        tutorials.measure(0, 0);
        tutorials.layout(0, 0, 1000, 1000);
        TextView first = (TextView) tutorials.getChildAt(0);
        assertEquals("新手视频教程", first.getText().toString());
        first.performClick();
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(server.url() + "/article/7775.html", page.getStringExtra("show_url"));
        assertEquals("新手视频教程", page.getStringExtra("title_text"));
    }

    @Test
    public void webPageLoadsAndShowsNoNetworkCover() {
        Intent intent = new Intent(MyApplication.instance, ActivityWebView.class)
                .putExtra("show_url", server.url() + "/qualityproapp").putExtra("title_text", "联系客服");
        ActivityWebView activity = Robolectric.buildActivity(ActivityWebView.class, intent).setup().get();
        assertEquals(server.url() + "/qualityproapp", shadowOf(activity.webView).getLastLoadedUrl());
        assertNotNull(shadowOf(activity.webView).getWebChromeClient());

        WebViewClient client = shadowOf(activity.webView).getWebViewClient();
        client.onReceivedError(activity.webView, WebViewClient.ERROR_HOST_LOOKUP, "offline", server.url());
        assertEquals(View.VISIBLE, ((ListItemBinding) activity.binding.centerSlot).root.getVisibility());
        assertEquals("about:blank", shadowOf(activity.webView).getLastLoadedUrl());
    }
}
