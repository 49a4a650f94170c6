package selsaRia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

/**
 * Holds the form screen's views, including the nested loading panel. The root ConstraintLayout
 * passed in is not kept, so no root is reachable from this object.
 */
public final class FormBinding {
    public final TextView titleText;
    public final ImageView logo;
    public final View divider;
    public final ImageView emailLoginButton;
    public final ImageView phoneLoginButton;
    public final ImageView backIcon;
    public final ImageView searchIcon;
    public final EditText searchInput;
    public final ImageView clearIcon;
    public final TextView helperText;
    public final EditText nameInput;
    public final Group nameGroup;
    public final ImageView flagIcon;
    public final TextView countryLabel;
    public final TextView statusText;
    public final LoadingBinding panel;
    public final EditText emailInput;
    public final ImageView emailIcon;
    public final TextView emailLabel;
    public final EditText phoneInput;
    public final Group phoneGroup;
    public final ImageView phoneIcon;
    public final TextView phoneLabel;
    public final TextView noteText;
    public final TextView hintText;
    public final TextView submitText;

    /**
     * Stores all 26 views as given, without checks. Twenty-two of them are ImageView, TextView or
     * EditText. A call with two same-typed arguments swapped still compiles, so call sites must
     * keep the declared parameter order.
     */
    public FormBinding(
        ConstraintLayout contentView,
        TextView titleText,
        ImageView logo,
        View divider,
        ImageView emailLoginButton,
        ImageView phoneLoginButton,
        ImageView searchIcon,
        ImageView backIcon,
        EditText searchInput,
        ImageView deleteIcon,
        TextView messageText,
        EditText nameInput,
        Group nameGroup,
        ImageView flagIcon,
        TextView countryLabel,
        TextView countryValue,
        LoadingBinding loadingBinding,
        EditText emailInput,
        ImageView emailIcon,
        TextView emailLabel,
        EditText phoneInput,
        Group phoneGroup,
        ImageView phoneIcon,
        TextView phoneLabel,
        TextView submitText,
        TextView iconText,
        TextView infoText
    ) {
        this.titleText = titleText;
        this.logo = logo;
        this.divider = divider;
        this.emailLoginButton = emailLoginButton;
        this.phoneLoginButton = phoneLoginButton;
        this.backIcon = searchIcon;
        this.searchIcon = backIcon;
        this.searchInput = searchInput;
        this.clearIcon = deleteIcon;
        this.helperText = messageText;
        this.nameInput = nameInput;
        this.nameGroup = nameGroup;
        this.flagIcon = flagIcon;
        this.countryLabel = countryLabel;
        this.statusText = countryValue;
        this.panel = loadingBinding;
        this.emailInput = emailInput;
        this.emailIcon = emailIcon;
        this.emailLabel = emailLabel;
        this.phoneInput = phoneInput;
        this.phoneGroup = phoneGroup;
        this.phoneIcon = phoneIcon;
        this.phoneLabel = phoneLabel;
        this.noteText = submitText;
        this.hintText = iconText;
        this.submitText = infoText;
    }
}
