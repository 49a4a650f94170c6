package com.bravotra.dequalitypro.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.dequalitypro.APPInfo;
import com.bravotra.dequalitypro.MyApplication;
import com.bravotra.dequalitypro.R;
import com.bravotra.dequalitypro.user.pay.ActivitySalePay;

import app.config.ui.ClickActionListener;
import app.config.ui.ClickListener;
import app.config.ui.FirstStartCallback;
import app.config.ui.FirstStartRunnable;
import app.util.Analytics;
import app.util.TaskExecutor;
import mirivik.ApiHelper;
import mirivik.Callback;
import mirivik.NetworkCheckTask;
import user.UserInfo;

/**
 * Launcher. Asks for the agreement on the first run, loads the start-up config (DoLoadInfo),
 * signs the stored user in again, then opens the main screen.
 */
public class ActivityFirstStart extends AppCompatActivity {
    /** Read by the start-up callbacks; no launch event is sent. */
    public static int launchEventSent;

    public SharedPreferences prefs;
    public String numberString;
    public int tutorialState;
    public int installState;
    /** The agreement dialog: agreeing (ClickActionListener 0) goes on, refusing (ClickListener 0) ends the app. */
    public AlertDialog dialog;
    public AlertDialog exitDialog;
    private boolean mainOpened;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_start);
        prefs = MyApplication.instance.getUserDataPrefs();
        tutorialState = prefs.getInt("tutorial", 1);
        installState = prefs.getInt("install", 0);
        numberString = prefs.getString("numberString", "");
        if (!prefs.getBoolean("agree", false)) {
            showAgreementDialog();
        }
        String userId = prefs.getString("user_id", "0");
        UserInfo.getInstance().uId = prefs.getString("user_id", null);
        TaskExecutor.getInstance().execute(new NetworkCheckTask(Analytics.buildUserParams(userId), new FirstStartCallback(this)));
    }

    private void showAgreementDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_fast_agree, null);
        TextView content = view.findViewById(R.id.dialog_fast_content);
        String text = getString(R.string.first_start_content);
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf("《");
        if (start >= 0) {
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    runOnUiThread(new FirstStartRunnable(ActivityFirstStart.this, 1));
                }
            }, start, text.lastIndexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        content.setText(spannable);
        content.setMovementMethod(LinkMovementMethod.getInstance());
        dialog = new AlertDialog.Builder(this).setView(view).setCancelable(false).create();
        exitDialog = dialog;
        view.findViewById(R.id.dialog_fast_leftBtn).setOnClickListener(new ClickListener(this, 0));
        view.findViewById(R.id.dialog_fast_rightBtn).setOnClickListener(new ClickActionListener(this, 0));
        dialog.show();
    }

    /**
     * Signs the stored user in again (AppUserData), then goes on to the main screen. The stored id
     * stands in the session from onCreate on; only a confirmed reply fills the rest, any other
     * answer signs the session out and forgets the id.
     */
    public void checkAutoLogin() {
        String userId = prefs.getString("user_id", "");
        if (userId.isEmpty() || userId.equals("0")) {
            jumpToMain();
            return;
        }
        ApiHelper.fetchUserData(Analytics.buildUserParams(userId), new Callback() {
            @Override
            public void onMessage(String message) {
                UserInfo.clear();
                prefs.edit().remove("user_id").apply();
                jumpToMain();
            }

            @Override
            public void onFinished() {
                jumpToMain();
            }
        });
    }

    /** Opens the main screen once the agreement is given; a shortcut launch goes on to the sale offer. */
    public void jumpToMain() {
        if (mainOpened || isFinishing() || (exitDialog != null && exitDialog.isShowing())) {
            return;
        }
        mainOpened = true;
        prefs.edit().putBoolean("agree", true).apply();
        startActivity(new Intent(this, MainActivity.class));
        if (getIntent().getBooleanExtra(APPInfo.IntentExtra.IS_NEED_TOP_AC_JUMP, false)) {
            startActivity(new Intent(this, ActivitySalePay.class));
        }
        finish();
    }
}
