/*
 * A tappable link in the agreement text that opens ActivityHiddenPolicy from the given activity.
 * It keeps the span's default link colour but drops the underline.
 */
package miteDor;

import android.app.Activity;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.bravotra.dequalitypro.other.ActivityHiddenPolicy;

public final class PrivacyPolicySpan extends ClickableSpan {
    public final Activity activity;

    public PrivacyPolicySpan(Activity loginActivity) {
        this.activity = loginActivity;
    }

    @Override 
    public final void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ActivityHiddenPolicy.class));
    }

    @Override 
    public final void updateDrawState(TextPaint textPaint) {
        // The super call comes first so the link colour still applies; only the underline is then
        // switched off.
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
    }
}
