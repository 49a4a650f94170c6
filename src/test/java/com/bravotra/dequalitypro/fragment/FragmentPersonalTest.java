package com.bravotra.dequalitypro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.activity.ActivityFirstStartTest;
import com.bravotra.dequalitypro.other.ActivityHelpCenter;
import com.bravotra.dequalitypro.other.ActivitySetting;
import com.bravotra.dequalitypro.user.exchangevip.ExchangeVIPActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class FragmentPersonalTest {
    private final StubServer server = StubServer.start();

    @After
    public void tearDown() {
        UserInfo.clear();
        server.stop();
    }

    private static FragmentPersonal show(FragmentActivity activity) {
        FragmentPersonal fragment = new FragmentPersonal();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    @Test
    public void vipBannerFollowsTheMembership() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentPersonal fragment = show(activity);
        assertEquals("VIP会员", fragment.binding.vipBannerTitle.getText().toString());
        assertEquals("立即开通", fragment.binding.url.getText().toString());

        UserInfo user = UserInfo.getInstance();
        user.uId = server.createUser("13800000001");
        user.permissions = "2";
        user.memberType = "1";
        user.packageValidity = "2027-01-31";
        fragment.refreshVipState();
        assertEquals("已享全部专属特权", fragment.binding.vipBannerTitle.getText().toString());
        assertEquals("2027/01/31到期", fragment.binding.vipBannerContent.getText().toString());
        assertEquals("会员续费", fragment.binding.url.getText().toString());
        assertEquals(View.VISIBLE, fragment.binding.vipStateIcon.getVisibility());

        user.memberType = "2";
        fragment.refreshVipState();
        assertEquals(View.GONE, fragment.binding.url.getVisibility());
        assertEquals(View.VISIBLE, fragment.binding.icon.getVisibility());
    }

    @Test
    public void shareSheetQqEntryTellsTheQqSdkAnswer() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentPersonal fragment = show(activity);
        fragment.binding.shareButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_share_qq).performClick();
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowLog.getLogsForTag("QQ分享").get(0).msg.contains(APPInfo.ShareClass.SHARE_URL));
    }

    @Test
    public void invoiceEntryOpensTheSignedInPage() throws Exception {
        UserInfo.getInstance().uId = server.createUser("13800000002");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentPersonal fragment = show(activity);
        fragment.binding.description.performClick();
        Intent next = null;
        for (int i = 0; i < 250 && next == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertTrue(next.getDataString(), next.getDataString().contains("login_token="));
    }

    @Test
    public void entriesCopyTheIdAndOpenTheirScreens() throws Exception {
        server.config("qqgroup", "555666777");
        shadowOf(ActivityFirstStartTest.launch()).clearNextStartedActivities();
        UserInfo.getInstance().uId = server.createUser("13800000007");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        FragmentPersonal fragment = show(activity);
        // the QQ group of the start-up config, and its link with the group key
        assertEquals("555666777", fragment.binding.qqGroupText.getText().toString());
        fragment.binding.qqGroupText.performClick();
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString().endsWith("k%3Dstubgroupkey"));

        fragment.binding.copyIdIcon.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(UserInfo.getInstance().uId, clipboard.getText().toString());

        fragment.binding.summary.performClick();
        assertEquals(ActivityHelpCenter.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.total.performClick();
        assertEquals(ActivitySetting.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        fragment.binding.redeemVipText.performClick();
        assertEquals(ExchangeVIPActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // A VIP has nothing to redeem.
        UserInfo.getInstance().permissions = "2";
        fragment.binding.redeemVipText.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
