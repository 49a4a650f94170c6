package selsaRia;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravotra.dequalitypro.R;

import binding.ListItemBinding;
import app.sdk.util.SdkHelper;

/**
 * Serves two layouts. layoutVariant 2 comes from bind and holds plain toolbar views. Variant 1
 * comes from the five-argument constructor and holds nested bindings. The slots are Object for
 * that reason, so check layoutVariant before casting.
 */
public final class ToolbarBinding {
    // Tells which of the merged layouts this instance holds
    public final int layoutVariant;
    public final ConstraintLayout rootView;
    public final Object leftSlot;
    public final Object centerSlot;
    public final Object rightSlot;
    public final View contentView;

    public ToolbarBinding(
        ConstraintLayout menuView,
        Object menuIcon,
        Object headerLogo,
        Object headerContent,
        View titleText,
        int layoutVariant
    ) {
        this.layoutVariant = layoutVariant;
        this.rootView = menuView;
        this.leftSlot = menuIcon;
        this.centerSlot = headerLogo;
        this.rightSlot = headerContent;
        this.contentView = titleText;
    }

    /**
     * Looks up the four required children in order. missingId is set before each lookup, so the
     * exception names the first child that is absent. A child of another type, or a root that is
     * not a ConstraintLayout, throws ClassCastException instead.
     */
    public static ToolbarBinding bind(final View menuView) {
        int missingId = R.id.iv_common_title_back;
        final ImageView menuIcon = (ImageView) SdkHelper.findChildViewById(menuView, R.id.iv_common_title_back);
        if (menuIcon != null) {
            missingId = R.id.iv_common_title_kefu;
            final ImageView headerLogo = (ImageView) SdkHelper.findChildViewById(menuView, R.id.iv_common_title_kefu);
            if (headerLogo != null) {
                missingId = R.id.ll_common_title_view;
                final View headerContent = SdkHelper.findChildViewById(menuView, R.id.ll_common_title_view);
                if (headerContent != null) {
                    missingId = R.id.tv_common_title;
                    final TextView titleText = (TextView) SdkHelper.findChildViewById(menuView, R.id.tv_common_title);
                    if (titleText != null) {
                        return new ToolbarBinding((ConstraintLayout) menuView, menuIcon, headerLogo, headerContent,
                                titleText, 2);
                    }
                }
            }
        }
        // Reached only when one of the lookups returned null.
        final String resourceName = menuView.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public ConstraintLayout getRoot() {
        return rootView;
    }

    public ToolbarBinding(
        ConstraintLayout menuView,
        LinearLayout container,
        LoadingBinding loading,
        ListItemBinding listItem,
        ToolbarBinding toolbar
    ) {
        this.layoutVariant = 1;
        this.rootView = menuView;
        this.contentView = container;
        this.leftSlot = loading;
        this.centerSlot = listItem;
        this.rightSlot = toolbar;
    }
}
