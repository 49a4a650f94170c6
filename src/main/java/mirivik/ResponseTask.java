/*
 * Runnable whose behaviour depends on the constructor used. Kind 0 stores a UserInfo's id in the
 * user preferences and then signals onFinished. Kind 1 passes a JSONObject's text to onMessage.
 * run casts the Object payload back by kind, so each constructor's kind must match the payload it
 * stores.
 */
package mirivik;

import android.content.SharedPreferences;

import com.bravotra.dequalitypro.MyApplication;

import user.UserInfo;

import org.json.JSONObject;

/**
 * 根据类型保存用户信息或回调 JSON 数据的任务类。
 */
public final class ResponseTask implements Runnable {
    public final int kind;
    public final Object payload;
    public final Callback callback;

    // 保存用户信息
    public ResponseTask(UserInfo response, Callback callback) {
        this.kind = 0;
        this.payload = response;
        this.callback = callback;
    }

    // 回调 JSON 数据
    public ResponseTask(Callback cb, JSONObject json) {
        this.kind = 1;
        this.callback = cb;
        this.payload = json;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final UserInfo response = (UserInfo) payload;
                final Callback req = this.callback;
                final SharedPreferences prefs = MyApplication.instance.getUserDataPrefs();
                // The id is saved whether or not the branch below runs, and apply writes it
                // asynchronously.
                prefs.edit().putString("user_id", response.uId).apply();
                // pendingRefresh is set before counting, so later runs skip this branch while it
                // stays true. For example, open_times 3 becomes 4 only once. permissions must be
                // non-null here.
                if (response.permissions.equals("1") && !MyApplication.instance.pendingRefresh) {
                    MyApplication.instance.pendingRefresh = true;
                    // 累加打开次数
                    int currentTimes = prefs.getInt("open_times", 0);
                    prefs.edit().putInt("open_times", currentTimes + 1).apply();
                }
                // onFinished fires after the preference edits on both paths of the branch.
                req.onFinished();
                break;

            case 1:
                callback.onMessage(((JSONObject) payload).toString());
        }
    }
}
