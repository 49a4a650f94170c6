package com.bravotra.dequalitypro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Build;
import android.widget.TextView;

import com.bravotra.dequalitypro.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void bottomTabsSwitchTheTwoFragments() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertFalse(activity.fragmentMain.isHidden());
        assertTrue(activity.fragmentPersonal.isHidden());

        activity.findViewById(R.id.rb_tab_personal).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        assertTrue(activity.fragmentMain.isHidden());
        assertFalse(activity.fragmentPersonal.isHidden());
    }

    @Test
    public void homeShowsTheDeviceAndTheVipBadge() {
        UserInfo user = UserInfo.getInstance();
        user.uId = "42";
        user.permissions = "2";
        user.memberType = "2";
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            assertEquals(Build.BRAND, ((TextView) activity.findViewById(R.id.tv_device_brand)).getText().toString());
            assertEquals(Build.MODEL, ((TextView) activity.findViewById(R.id.tv_device_model)).getText().toString());
            assertEquals(Build.VERSION.RELEASE, ((TextView) activity.findViewById(R.id.tv_device_release)).getText().toString());
            assertEquals(Build.HARDWARE, ((TextView) activity.findViewById(R.id.tv_device_cpu)).getText().toString());
            assertEquals(String.valueOf(Build.VERSION.SDK_INT), ((TextView) activity.findViewById(R.id.tv_device_sdk)).getText().toString());
            assertTrue(((TextView) activity.findViewById(R.id.tv_device_resolution)).getText().toString().matches("\\d+\\*\\d+"));
            TextView badge = activity.findViewById(R.id.tv_main_vip_entrance);
            assertEquals(R.drawable.ic_vip_status_3, shadowOf(badge.getBackground()).getCreatedFromResId());
        } finally {
            UserInfo.clear();
        }
    }
}
