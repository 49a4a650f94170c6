/*
 * Checks that a loading layout contains its progress bar and text view, then wraps the layout root
 * in a binding.
 */
package selsaRia;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.R;

import app.sdk.util.SdkHelper;

public final class LoadingBinding {
    public final ConstraintLayout root;

    public LoadingBinding(final ConstraintLayout root) {
        this.root = root;
    }

    @NonNull
    public static LoadingBinding bind(@NonNull final View view) {
        // id always names the last view looked for, so when a lookup returns null the message
        // names that missing view; the found views are not kept, and the passed view must be a
        // ConstraintLayout or the cast throws.
        int id = R.id.progressBar;
        if (((ProgressBar) SdkHelper.findChildViewById(view, R.id.progressBar)) != null) {
            id = R.id.textView;
            if (((TextView) SdkHelper.findChildViewById(view, R.id.textView)) != null) {
                return new LoadingBinding((ConstraintLayout) view);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
