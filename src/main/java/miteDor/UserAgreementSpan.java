/*
 * A tappable link in the agreement text that opens ActivityUserAgree from the given activity. It
 * keeps the span's default link colour but drops the underline.
 */
package miteDor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravotra.dequalitypro.other.ActivityUserAgree;

public final class UserAgreementSpan extends ClickableSpan {
    public final Activity activity;

    public UserAgreementSpan(Activity loginActivity) {
        this.activity = loginActivity;
    }

    @Override 
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ActivityUserAgree.class));
    }

    @Override 
    public final void updateDrawState(TextPaint textPaint) {
        // The super call runs first to apply the link colour; only the underline is turned off
        // afterwards.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
