/*
 * Exercises the login screen against one stub server shared by the whole class. The tests cover
 * phone and email code login, the agreement dialog, local input checks and the server's refusal
 * text. They also cover WeChat and QQ sign-in. Each test starts signed out with a freshly built
 * activity and no pending after-login callback. The static QQ session is cleared after every test.
 * Network replies arrive off the main thread, so steps that wait for the server go through
 * waitFor, which runs main-looper work while it polls.
 */
package com.bravotra.dequalitypro.user.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;


import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import qqauth.QqAuthCore;

import stubserver.StubServer;
import user.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * Static and started once for the class; the tests use different phone numbers and addresses
     * so one test's codes never satisfy another's.
     */
    private static StubServer server;
    private LoginActivity activity;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * The callback is static on LoginActivity and would otherwise carry over from a previous test;
     * tests that need intent extras replace this default activity.
     */
    @Before
    public void setUp() {
        UserInfo.clear();
        LoginActivity.afterLoginCallback = null;
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * signedIn is static, so a session set by one test would otherwise sign in every later QQ
     * attempt.
     */
    @After
    public void signOutOfQq() {
        QqAuthCore.signedIn = null;
    }

    /**
     * Polls for up to 250 rounds of 20 ms, about five seconds, running main-looper work each round
     * so replies posted from other threads are handled. The last idle runs anything posted after
     * the condition turned true. It never fails on timeout; the caller's assertions do.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText goes through the field's input filters and text watchers, as typing would.
     */
    private void type(int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private void click(int id) {
        // The idle afterwards runs anything the click posted to the main looper, so its effects
        // are visible to the next step.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Accepts the agreement, enters the phone number and requests a code; returns the code the server sent. */
    private String requestPhoneCode(String phone) throws InterruptedException {
        click(R.id.login_id_agree);
        type(R.id.login_phone_et, phone);
        click(R.id.login_phone_code_send);
        // The code is read back from the server, so the test knows the exact code sent without any
        // inbox.
        waitFor(() -> server.lastCode(phone) != null);
        return server.lastCode(phone);
    }

    @Test
    public void phoneCodeLoginSignsInAndOpensTheRequestedPage() throws Exception {
        // The extra names the screen to open once login succeeds; the final assertion checks it
        // was started.
        activity = Robolectric.buildActivity(LoginActivity.class, new Intent()
                .putExtra("next_intent_name", "com.bravotra.dequalitypro.other.ActivitySetting")).setup().get();
        String code = requestPhoneCode("13800001111");
        assertNotNull(code);
        // Typing during the countdown does not re-enable the send label.
        type(R.id.login_phone_et, "13800001111");
        assertFalse(activity.findViewById(R.id.login_phone_code_send).isEnabled());
        type(R.id.login_phone_code_et, code);
        click(R.id.login_id_btn);
        waitFor(() -> activity.isFinishing());
        assertTrue(UserInfo.isLoggedIn());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals("com.bravotra.dequalitypro.other.ActivitySetting",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Switching to email login shows the email group; the rest follows the phone flow with an
     * address instead of a number.
     */
    @Test
    public void emailCodeLoginSignsIn() throws Exception {
        click(R.id.login_bottom_email);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.login_email_group).getVisibility());
        click(R.id.login_id_agree);
        type(R.id.login_email_et, "player@example.com");
        click(R.id.login_email_code_send);
        waitFor(() -> server.lastCode("player@example.com") != null);
        type(R.id.login_email_code_et, server.lastCode("player@example.com"));
        click(R.id.login_id_btn);
        waitFor(() -> activity.isFinishing());
        assertTrue(UserInfo.isLoggedIn());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedCodeRequestShowsTheServersReason() throws Exception {
        click(R.id.login_bottom_email);
        // No agreement is given here, yet the code request still goes out.
        type(R.id.login_email_et, "again@example.com");
        click(R.id.login_email_code_send);
        waitFor(() -> server.lastCode("again@example.com") != null);
        // The user leaves during the countdown and asks again on a new login screen.
        activity.finish();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Reset so waitFor below sees only the toast produced by the second request.
        ShadowToast.reset();
        click(R.id.login_bottom_email);
        type(R.id.login_email_et, "again@example.com");
        click(R.id.login_email_code_send);
        // The second request for the same address is refused by the server, and the toast shows
        // the reason it sent back.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("验证码已发送，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void accountFieldsDropCharactersOutsideAddresses() {
        // Only letters, digits and the characters @ - _ . / survive, so brackets, tilde, braces
        // and the accented letter are dropped, leaving "abc@x-y_z./".
        type(R.id.login_email_et, "a[b]c~{é}@x-y_z./");
        assertEquals("abc@x-y_z./", ((EditText) activity.findViewById(R.id.login_email_et)).getText().toString());
    }

    @Test
    public void malformedNumberAndWrongCodeAreRefused() throws Exception {
        // Ten digits fail the local format check, so no request reaches the server and it holds no
        // code for that number.
        type(R.id.login_phone_et, "1380000222");
        click(R.id.login_phone_code_send);
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        assertNull(server.lastCode("1380000222"));
        ShadowToast.reset();

        String code = requestPhoneCode("13800002222");
        // Picks whichever of two fixed codes differs from the one sent, so the entry is always
        // wrong.
        type(R.id.login_phone_code_et, code.equals("1234") ? "4321" : "1234");
        click(R.id.login_id_btn);
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("验证码错误"));
        // After the server rejects the code, the loading view is hidden again and the screen stays
        // open and signed out.
        assertEquals(View.GONE, activity.findViewById(R.id.login_loading).getVisibility());
        assertFalse(UserInfo.isLoggedIn());
        assertFalse(activity.isFinishing());
        // A code of the wrong length is counted locally and never sent.
        type(R.id.login_phone_code_et, "12");
        click(R.id.login_id_btn);
        assertEquals("请准确输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitWithoutAgreementAsksFirstAndAgreeingContinues() {
        // Submitting before accepting the agreement shows a dialog instead of sending anything.
        click(R.id.login_id_btn);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView content = dialog.findViewById(R.id.dialog_fast_content);
        assertTrue(content.getText().toString().startsWith("需先阅读"));
        // The right button accepts the agreement, which selects the checkbox and resumes the
        // submit.
        dialog.findViewById(R.id.dialog_fast_rightBtn).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(activity.findViewById(R.id.login_id_agree).isSelected());
        // The submit went on: the empty code is counted as a failed attempt.
        assertEquals("请准确输入验证码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void weChatLoginWithoutWeChatInstalledSaysSo() {
        click(R.id.login_id_agree);
        click(R.id.login_bottom_wc);
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals(View.GONE, activity.findViewById(R.id.login_loading).getVisibility());
    }

    @Test
    public void weChatAuthAnswerSignsIn() throws Exception {
        // The auth response is handed to WXEntryActivity as the SDK would deliver it; error code 0
        // means success, and the code is exchanged with the stub server.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = "wx-auth-code";
        entry.onResp(resp);
        waitFor(entry::isFinishing);
        assertTrue(UserInfo.isLoggedIn());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void qqLoginWithASignedInQqSessionSignsIn() throws Exception {
        // With a session preset in QqAuthCore.signedIn, login goes on without the QQ app; the
        // nickname from this object becomes the session's userName.
        QqAuthCore.signedIn = new JSONObject().put("openid", "qq-open-1").put("access_token", "t")
                .put("expires_in", "7776000").put("unionid", "qq-union-1").put("nickname", "玩家")
                .put("figureurl_qq_2", "http://q.example/1.png");
        click(R.id.login_id_agree);
        click(R.id.login_bottom_qq);
        waitFor(() -> activity.isFinishing());
        assertTrue(UserInfo.isLoggedIn());
        assertEquals("玩家", UserInfo.getInstance().userName);
    }
}
