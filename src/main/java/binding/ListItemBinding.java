/*
 * Binds the no-network cover. It checks four child views in a fixed order and, when all are found,
 * wraps the root and the refresh TextView. Otherwise it throws, naming the first missing id.
 */
package binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.R;

import app.sdk.util.SdkHelper;

/**
 * The no-network cover (layout common_no_network, included as *_no_net): root and the refresh
 * button tv_refresh.
 */
public final class ListItemBinding {
    public final ConstraintLayout root;
    public final TextView refreshButton;

    public ListItemBinding(ConstraintLayout root, TextView refreshButton) {
        this.root = root;
        this.refreshButton = refreshButton;
    }

    public static ListItemBinding bind(View view) {
        // missingId moves on before each lookup, so the message names the id whose check failed.
        // For example, if iv_no_net and no_network_layout exist but tv_no_net does not, the
        // message names tv_no_net.
        int missingId = R.id.iv_no_net;
        if (SdkHelper.findChildViewById(view, R.id.iv_no_net) != null) {
            missingId = R.id.no_network_layout;
            if (SdkHelper.findChildViewById(view, R.id.no_network_layout) != null) {
                missingId = R.id.tv_no_net;
                if (SdkHelper.findChildViewById(view, R.id.tv_no_net) != null) {
                    missingId = R.id.tv_refresh;
                    TextView refresh = (TextView) SdkHelper.findChildViewById(view, R.id.tv_refresh);
                    if (refresh != null) {
                        // The view passed in must be the ConstraintLayout root itself, or the cast
                        // throws.
                        return new ListItemBinding((ConstraintLayout) view, refresh);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
