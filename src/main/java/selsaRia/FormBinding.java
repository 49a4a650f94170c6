/*
 * Holds the views of a sign-in form that offers an email mode and a phone mode. Each mode has a
 * text input, a clear icon, a send-code TextView, a code input with its own clear and send views,
 * a Group, and error TextViews. Views shared by both modes sit alongside them: a title, a back
 * arrow, a divider, two mode icons, two further login icons, an agree check, a submit button and a
 * nested loading panel. The constructor assigns every field once from its arguments, in
 * declaration order.
 */
package selsaRia;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

public final class FormBinding {
    public final TextView titleText;
    public final ImageView backArrow;
    public final View divider;
    public final ImageView emailModeIcon;
    public final ImageView phoneModeIcon;
    public final ImageView qqLoginIcon;
    public final ImageView wechatLoginIcon;
    public final EditText emailCodeInput;
    public final ImageView emailCodeClear;
    public final TextView emailCodeSend;
    public final EditText emailAddressInput;
    /**
     * A ConstraintLayout Group applies its visibility to every view it references. Hiding
     * emailLoginGroup therefore hides all of its referenced views together. Which views those are
     * is decided in the layout, not in this class.
     */
    public final Group emailLoginGroup;
    public final ImageView emailClear;
    public final TextView agreeCheck;
    public final TextView submitButton;
    /**
     * panel is a separate LoadingBinding object, so its inner views are reached through it rather
     * than through fields of this class.
     */
    public final LoadingBinding panel;
    public final EditText phoneCodeInput;
    public final ImageView phoneCodeClear;
    public final TextView phoneCodeSend;
    public final EditText phoneInput;
    public final Group phoneGroup;
    public final ImageView phoneClear;
    /**
     * All four error TextViews come last, after the phone views, in both the field list and the
     * parameter list, rather than next to the inputs they match.
     */
    public final TextView emailCodeError;
    public final TextView emailError;
    public final TextView phoneCodeError;
    public final TextView phoneError;

    /**
     * The email and phone parameter runs mirror each other (input, clear, send, address input,
     * group, clear). When adding a view to one mode, check whether the other mode needs the same
     * slot, and place the parameter at the matching position.
     */
    public FormBinding(
        ConstraintLayout contentView,
        TextView titleText,
        ImageView backArrow,
        View divider,
        ImageView emailModeIcon,
        ImageView phoneModeIcon,
        ImageView qqLoginIcon,
        ImageView wechatLoginIcon,
        EditText emailCodeInput,
        ImageView emailCodeClear,
        TextView emailCodeSend,
        EditText emailAddressInput,
        Group emailLoginGroup,
        ImageView emailClear,
        TextView agreeCheck,
        TextView submitButton,
        LoadingBinding loadingBinding,
        EditText phoneCodeInput,
        ImageView phoneCodeClear,
        TextView phoneCodeSend,
        EditText phoneInput,
        Group phoneGroup,
        ImageView phoneClear,
        TextView emailCodeError,
        TextView emailError,
        TextView phoneCodeError,
        TextView phoneError
    ) {
        this.titleText = titleText;
        this.backArrow = backArrow;
        this.divider = divider;
        this.emailModeIcon = emailModeIcon;
        this.phoneModeIcon = phoneModeIcon;
        this.qqLoginIcon = qqLoginIcon;
        this.wechatLoginIcon = wechatLoginIcon;
        this.emailCodeInput = emailCodeInput;
        this.emailCodeClear = emailCodeClear;
        this.emailCodeSend = emailCodeSend;
        this.emailAddressInput = emailAddressInput;
        this.emailLoginGroup = emailLoginGroup;
        this.emailClear = emailClear;
        this.agreeCheck = agreeCheck;
        this.submitButton = submitButton;
        this.panel = loadingBinding;
        this.phoneCodeInput = phoneCodeInput;
        this.phoneCodeClear = phoneCodeClear;
        this.phoneCodeSend = phoneCodeSend;
        this.phoneInput = phoneInput;
        this.phoneGroup = phoneGroup;
        this.phoneClear = phoneClear;
        this.emailCodeError = emailCodeError;
        this.emailError = emailError;
        this.phoneCodeError = phoneCodeError;
        this.phoneError = phoneError;
    }
}
