package miteDor;

import com.bravotra.dequalitypro.user.login.LoginActivity;

import org.json.JSONObject;


public final class PayListener implements qqopen.AuthListener {
    public final LoginActivity activity;

    public PayListener(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    @Override 
    public final void onCancel() {
        LoginActivity loginActivity = this.activity;
        loginActivity.showToast("取消QQ登录");
    }

    @Override 
    public final void onComplete(Object obj) {
        // A result that is not a JSONObject, or one lacking "unionid", throws here. Either case
        // falls through to the failure toast below.
        try {
            LoginActivity.requestQQUserInfo(this.activity, ((JSONObject) obj).getString("unionid"));
        } catch (Exception unused) {
            LoginActivity loginActivity = this.activity;
            loginActivity.showToast("QQ登录失败。具体原因：获取UnionID捕获异常");
        }
    }

    @Override 
    public final void onError(qqopen.AuthError authError) {
        LoginActivity loginActivity = this.activity;
        // The auth error's reason is appended after the failure prefix, so the user sees the
        // cause.
        StringBuilder sb = new StringBuilder("QQ登录失败。具体原因：");
        sb.append(authError.message);
        String message = sb.toString();
        loginActivity.showToast(message);
    }
}
