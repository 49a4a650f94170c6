/*
 * Builds a title bar binding in one of two ways: bind looks up the bar's children by id, and the
 * second constructor wraps objects a caller already has. bind checks four child ids in a fixed
 * order and throws a NullPointerException naming the first id it cannot find. When all four are
 * found, it records layoutVariant 2. The second constructor records variant 1 and stores bindings
 * in the slots, which is why leftSlot, centerSlot and rightSlot are typed Object.
 */
package selsaRia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.R;

import binding.ListItemBinding;
import app.sdk.util.SdkHelper;

public final class ToolbarBinding {
    // Tells which of the merged layouts this instance holds
    public final int layoutVariant;
    public final ConstraintLayout rootView;
    public final Object leftSlot;
    public final Object centerSlot;
    public final Object rightSlot;
    public final View contentView;

    public ToolbarBinding(
        ConstraintLayout toolbarRoot,
        Object titleBackIcon,
        Object kefuIcon,
        Object titleLayout,
        View titleText,
        int layoutVariant
    ) {
        this.layoutVariant = layoutVariant;
        this.rootView = toolbarRoot;
        this.leftSlot = titleBackIcon;
        this.centerSlot = kefuIcon;
        this.rightSlot = titleLayout;
        this.contentView = titleText;
    }

    public static ToolbarBinding bind(final View toolbarRoot) {
        // missingId is set to each id just before that id is looked up. When a lookup returns null
        // and control falls to the throw, the message therefore names that exact view. For
        // example, if the back icon is found but the kefu icon is not, missingId is still
        // R.id.iv_common_title_kefu.
        int missingId = R.id.iv_common_title_back;
        // Each result is cast to its expected widget type. A view with the right id but a
        // different class throws ClassCastException here instead of reaching the missing-view
        // message.
        final ImageView titleBackIcon = (ImageView) SdkHelper.findChildViewById(toolbarRoot, R.id.iv_common_title_back);
        if (titleBackIcon != null) {
            missingId = R.id.iv_common_title_kefu;
            final ImageView kefuIcon = (ImageView) SdkHelper.findChildViewById(toolbarRoot, R.id.iv_common_title_kefu);
            if (kefuIcon != null) {
                missingId = R.id.ll_common_title_view;
                final View titleLayout = SdkHelper.findChildViewById(toolbarRoot, R.id.ll_common_title_view);
                if (titleLayout != null) {
                    missingId = R.id.tv_common_title;
                    final TextView titleText = (TextView) SdkHelper.findChildViewById(toolbarRoot, R.id.tv_common_title);
                    if (titleText != null) {
                        // toolbarRoot is cast to ConstraintLayout, so a root of another View type
                        // fails with ClassCastException. The back icon, kefu icon, title layout
                        // and title text fill leftSlot, centerSlot, rightSlot and contentView in
                        // that order.
                        return new ToolbarBinding((ConstraintLayout) toolbarRoot, titleBackIcon, kefuIcon, titleLayout,
                                titleText, 2);
                    }
                }
            }
        }
        // Turns the numeric id into its resource name, so the exception text names the view rather
        // than a bare number.
        final String resourceName = toolbarRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * In variant 1, contentView holds the LinearLayout, while the three slots hold a
     * LoadingBinding, a ListItemBinding and a nested ToolbarBinding rather than views.
     */
    public ToolbarBinding(
        ConstraintLayout toolbarRoot,
        LinearLayout container,
        LoadingBinding loading,
        ListItemBinding listItem,
        ToolbarBinding toolbar
    ) {
        this.layoutVariant = 1;
        this.rootView = toolbarRoot;
        this.contentView = container;
        this.leftSlot = loading;
        this.centerSlot = listItem;
        this.rightSlot = toolbar;
    }
}
