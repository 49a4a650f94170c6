package miteDor;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravotra.dequalitypro.other.ActivityUserAgree;
import com.bravotra.dequalitypro.user.login.LoginActivity;

public final class UserAgreementSpan extends ClickableSpan {
    public final LoginActivity activity;

    public UserAgreementSpan(LoginActivity loginActivity) {
        this.activity = loginActivity;
    }

    /**
     * This opens the user agreement screen on top of the login activity.
     */
    @Override 
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ActivityUserAgree.class));
    }

    /**
     * The superclass applies the link styling first. Only the underline is then turned off, so the
     * link colour is kept.
     */
    @Override 
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
