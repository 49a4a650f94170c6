/*
 * Shows an about screen: onCreate inflates a layout, confirms every required child view exists,
 * builds a binding over them, then fills in the title bar, a two-link agreement line, the version
 * label and click handlers. If any lookup fails, the method throws a NullPointerException naming
 * the first absent view, and no binding is kept. onResume reads the shared binding field to show
 * or hide the account row after each return, so it depends on onCreate having completed, which the
 * activity lifecycle guarantees before any resume.
 */
package com.bravotra.dequalitypro.other;

import app.util.UiUtils;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bravotra.dequalitypro.R;

import app.sdk.util.SdkHelper;

import app.config.ui.ActionClickListener;

import selsaRia.ContactCardBinding;

import selsaRia.ToolbarBinding;

import user.UserInfo;

import handlers.AboutUsActionListener;
import handlers.AboutUsClickListener;
import miteDor.PrivacyPolicySpan;
import miteDor.UserAgreementSpan;

public class ActivityAboutUs extends AppCompatActivity {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Assigned only after every required view is found; onResume dereferences it without a null
     * check.
     */
    public ContactCardBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent and without attaching, so the root is handed to setContentView
        // later as is.
        View rootView = getLayoutInflater().inflate(2131427356, null, false);
        // id of the required view that is looked up next, reported if it is missing
        int missingId = 2131230734;
        // Each successful lookup moves missingId to the next id before that lookup runs, so when
        // the chain breaks missingId still holds the first view that was not found.
        View toolbarView = SdkHelper.findChildViewById(rootView, 2131230734);
        if (toolbarView != null) {
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarView);
            missingId = 2131231059;
            if ((ImageView) SdkHelper.findChildViewById(rootView, 2131231059) != null) {
                missingId = 2131231404;
                TextView agreementText = (TextView) SdkHelper.findChildViewById(rootView, 2131231404);
                if (agreementText != null) {
                    missingId = 2131231407;
                    if ((TextView) SdkHelper.findChildViewById(rootView, 2131231407) != null) {
                        missingId = 2131231412;
                        TextView contactText = (TextView) SdkHelper.findChildViewById(rootView, 2131231412);
                        if (contactText != null) {
                            missingId = 2131231425;
                            TextView actionText = (TextView) SdkHelper.findChildViewById(rootView, 2131231425);
                            if (actionText != null) {
                                missingId = 2131231436;
                                TextView phoneText = (TextView) SdkHelper.findChildViewById(rootView, 2131231436);
                                if (phoneText != null) {
                                    missingId = 2131231437;
                                    if ((TextView) SdkHelper.findChildViewById(rootView, 2131231437) != null) {
                                        missingId = 2131231438;
                                        TextView accountText = (TextView) SdkHelper.findChildViewById(rootView,
                                                2131231438);
                                        if (accountText != null) {
                                            missingId = 2131231453;
                                            TextView versionText = (TextView) SdkHelper.findChildViewById(rootView,
                                                    2131231453);
                                            if (versionText != null) {
                                                missingId = 2131231505;
                                                View accountDivider = SdkHelper.findChildViewById(rootView,
                                                        2131231505);
                                                if (accountDivider != null) {
                                                    // Assumes the layout root is a RelativeLayout; any
                                                    // other root type throws ClassCastException here.
                                                    RelativeLayout layout = (RelativeLayout) rootView;
                                                    binding = new ContactCardBinding(layout, toolbarBinding,
                                                            agreementText, contactText, actionText, phoneText,
                                                            accountText, versionText, accountDivider);
                                                    setContentView(layout);

                                                    UiUtils.setupTitleBar(this, binding.toolbar.getRoot(), "关于我们",
                                                            new AboutUsClickListener(this, 0));

                                                    TextView agreementLinks = (TextView) binding.agreementText;
                                                    String text = getResources().getString(R.string.about_us_agreement);
                                                    SpannableString styledText = new SpannableString(text);
                                                    // Range [0, 6) covers characters 0 to 5.
                                                    // EXCLUSIVE_INCLUSIVE means text inserted at index 6
                                                    // would join the span and text inserted at index 0
                                                    // would not. Character 6 stays unstyled as the gap
                                                    // between the two links.
                                                    styledText.setSpan(new UserAgreementSpan(this), 0, 6,
                                                            Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                                                    int agreementColor = Color.parseColor("#0081FF");
                                                    ForegroundColorSpan agreementColorSpan = new ForegroundColorSpan(agreementColor);
                                                    styledText.setSpan(agreementColorSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

                                                    // Range [7, 13) covers characters 7 to 12, so the
                                                    // string must be at least 13 characters long or
                                                    // setSpan throws IndexOutOfBoundsException.
                                                    // INCLUSIVE at both ends lets insertions at either
                                                    // edge grow the span.
                                                    styledText.setSpan(new PrivacyPolicySpan(this), 7, 13,
                                                            Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                                                    int policyColor = Color.parseColor("#0081FF");
                                                    ForegroundColorSpan policyColorSpan = new ForegroundColorSpan(policyColor);
                                                    styledText.setSpan(policyColorSpan, 7, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

                                                    agreementLinks.setText(styledText);
                                                    // Without a movement method, taps on the clickable
                                                    // spans in this text are not delivered, and the two
                                                    // links would only be coloured.
                                                    binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
                                                    // A highlight colour of 0 is fully transparent, so
                                                    // tapping a link leaves no visible selection box
                                                    // behind.
                                                    binding.agreementText.setHighlightColor(0);

                                                    // The logged text and the displayed label repeat the
                                                    // same literal, so a version change must edit both.
                                                    Log.d("ActivityAboutUs", "onCreate: 版本 3.0.1");
                                                    binding.versionText.setText("版本 3.0.1");
                                                    // GONE frees the space; onResume sets the row
                                                    // the same way again.
                                                    if (UserInfo.isLoggedIn())
                                                    {
                                                        binding.accountText.setVisibility(View.VISIBLE);
                                                        binding.accountDivider.setVisibility(View.VISIBLE);
                                                    }
                                                    else
                                                    {
                                                        binding.accountText.setVisibility(View.GONE);
                                                        binding.accountDivider.setVisibility(View.GONE);
                                                    }

                                                    binding.checkUpdateText.setOnClickListener(new AboutUsActionListener(this, 0));

                                                    // checkUpdateText and accountText share
                                                    // AboutUsActionListener, and the toolbar and
                                                    // icpRecordText share AboutUsClickListener. In each pair
                                                    // the int argument is the only difference between
                                                    // the two.
                                                    binding.websiteText.setOnClickListener(new ActionClickListener(this,7));
                                                    binding.icpRecordText.setOnClickListener(new AboutUsClickListener(this, 1));
                                                    binding.accountText.setOnClickListener(new AboutUsActionListener(this, 1));
                                                    // Returning here skips the throw below, which is
                                                    // reached only when some lookup returned null.
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its package:type/entry name so that the
        // message shows which view is missing.
        String message = "Missing required view with ID: ".concat(rootView.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onResume() {
        super.onResume();

        // The account row follows the sign-in state on every return, as onCreate sets it.
        if (!UserInfo.isLoggedIn())
        {
            binding.accountText.setVisibility(View.GONE);
            binding.accountDivider.setVisibility(View.GONE);
        }
        else
        {
            binding.accountText.setVisibility(View.VISIBLE);
            binding.accountDivider.setVisibility(View.VISIBLE);
        }
    }
}
