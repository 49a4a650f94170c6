/*
 * Checks that the service's background worker notices a VIP change made on the server and copies
 * it into the shared UserInfo session. The static poll interval is cut to 50 ms so the change
 * shows up quickly. The binder returned by onBind is a MessageSink whose release stops the worker.
 * The finally block restores the interval, stops the worker and clears the session even when an
 * assertion fails.
 */
package com.bravotra.dequalitypro.user.login;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class BugHoleServiceTest {

    @Test
    public void workerBringsAServerSideVipChangeIntoTheSession() throws Exception {
        StubServer server = StubServer.start();
        String uId = server.createUser("13900000002");
        UserInfo.clear();
        UserInfo.getInstance().uId = uId;
        // pollMillis is static and so shared by every test in the run; the old value is saved to
        // be put back in finally.
        long poll = BugHoleService.pollMillis;
        BugHoleService.pollMillis = 50;
        Intent intent = new Intent(MyApplication.instance, BugHoleService.class)
                .putExtra(APPInfo.IntentExtra.NEED_REFRESH_ONLINE_TAG, true);
        BugHoleService service = Robolectric.buildService(BugHoleService.class, intent).create().get();
        BugHoleService.MessageSink binder = (BugHoleService.MessageSink) service.onBind(intent);
        try {
            assertFalse(UserInfo.isVip());
            server.makeVip(uId);
            // The worker runs on its own thread and updates the session directly, so plain
            // sleeping is enough here; 250 rounds of 20 ms give about five seconds.
            for (int i = 0; i < 250 && !UserInfo.isVip(); i++) {
                Thread.sleep(20);
            }
            assertTrue(UserInfo.isVip());
            assertNotNull(service.onlineTag);
        } finally {
            BugHoleService.pollMillis = poll;
            // After release, join waits up to two seconds; the following assertion fails if the
            // worker thread is still running by then.
            binder.release();
            service.workerThread.join(2000);
            assertFalse(service.workerThread.isAlive());
            UserInfo.clear();
        }
    }
}
