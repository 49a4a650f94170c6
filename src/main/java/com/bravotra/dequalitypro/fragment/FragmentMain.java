/*
 * Shows a screen listing the device's brand, model, Android release, screen size, hardware name
 * and SDK level, with six option buttons that each open one shared two-button dialog. onCreate
 * keeps the host activity. onCreateView inflates the layout, requires every expected child view to
 * exist, wraps the needed ones in a DetailBinding, fills in the device text and wires the click
 * listeners. onResume picks a background for binding.vipEntranceText from UserInfo's VIP checks. A
 * click on an option button maps the button's view id to a config key and installs a
 * GameModeSwitcher built from the fragment and that key on the dialog. Two static helpers take a
 * fragment and act on its public fields: one starts ConfigParameterActivity with a status and game
 * version and then closes and drops the two-button dialog; the other closes and drops the
 * select-game dialog.
 */
package com.bravotra.dequalitypro.fragment;

import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.config.ui.ClickListener;
import app.config.ui.ClickActionListener;
import app.sdk.util.SdkHelper;
import app.util.UiUtils;

import com.bravotra.dequalitypro.activity.ConfigParameterActivity;
import com.bravotra.dequalitypro.dialog.SelectGameDialog;
import com.bravotra.dequalitypro.dialog.TwoBtnWithLinkDialog;

import java.util.Objects;

import selsaRia.DetailBinding;
import jalreTo.GameModeSwitcher;
import pellaRix.ProgressDialogHelper;
import user.UserInfo;

/**
 * Acts as the View.OnClickListener for the six option buttons wired in onCreateView, so onClick
 * has to tell those buttons apart by view id alone.
 */
public class FragmentMain extends Fragment implements View.OnClickListener {

    public static final int DEFAULT_VALUE = 0;

    /**
     * Assigned in onCreateView only after every lookup has succeeded. onResume reads it with no
     * null check, so it depends on the fragment lifecycle running onCreateView first and on that
     * call not having thrown.
     */
    public DetailBinding binding;
    /**
     * Built on the first click in onClick and reused on later clicks. launchConfigParameter
     * dismisses it and sets this field back to null, so the click after a launch builds a new
     * dialog with the same arguments.
     */
    public TwoBtnWithLinkDialog twoBtnDialog;
    /**
     * Host activity captured in onCreate. It is the context for the screen-size lookup in
     * onCreateView and for building the dialog in onClick, so both need onCreate to have run
     * first.
     */
    public FragmentActivity activity;
    public ProgressDialogHelper helper;
    public String gameVersion;
    public String status;
    /**
     * Closed and cleared by dismissSelectGameDialog. Nothing in this class assigns it, so it stays
     * null unless code outside this class sets it.
     */
    public SelectGameDialog selectGameDialog;

    /**
     * Kept public and argument-free because the framework recreates fragments through the
     * no-argument constructor, for example after a configuration change or process restore.
     */
    public FragmentMain() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first, as Fragment requires for lifecycle callbacks; leaving
        // it out makes the framework throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // onCreate runs after the fragment is attached, so getActivity returns the host here.
        // Storing it lets later callbacks use it without calling getActivity again.
        this.activity = getActivity();
        // The host activity is passed to UiUtils' status-bar helper on every creation, so a
        // recreated fragment applies the helper again.
        UiUtils.makeStatusBarTransparent(activity);
    }

    /**
     * Inflates the layout, checks each expected child by id, and either returns the root with the
     * binding filled in or throws naming the first missing child. On success it sets the device
     * texts and the listeners before returning.
     */
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and attachToRoot false, so the root comes back detached and
        // the framework adds it to the container. The root must be a ScrollView, or the cast in
        // the DetailBinding call throws ClassCastException.
        View view = inflater.inflate(2131427416, null, false);
        // id always holds the id about to be looked up, so when a lookup returns null, control
        // leaves the nested ifs with that id still set. For example, if the third lookup fails, id
        // is 2131230839 and the exception message names that resource.
        int id = 2131230837;
        // The views kept in locals are the ones handed to DetailBinding. The other lookups only
        // prove that a child exists; their results are discarded.
        TextView hdView = (TextView) SdkHelper.findChildViewById(view, 2131230837);
        // Each success opens one more nested level. Any null result skips all remaining lookups
        // and drops straight to the throw at the end of the method.
        if (hdView != null) {
            id = 2131230838;
            // 2131230838 is also the first case in onClick's switch, which maps a click on this
            // view to Balance_120.
            TextView balanceView = (TextView) SdkHelper.findChildViewById(view, 2131230838);
            if (balanceView != null) {
                id = 2131230839;
                TextView renderingView = (TextView) SdkHelper.findChildViewById(view, 2131230839);
                if (renderingView != null) {
                    id = 2131230840;
                    TextView toneQualityView = (TextView) SdkHelper.findChildViewById(view, 2131230840);
                    if (toneQualityView != null) {
                        id = 2131230841;
                        TextView shadowView = (TextView) SdkHelper.findChildViewById(view, 2131230841);
                        if (shadowView != null) {
                            id = 2131230842;
                            TextView antiAliasingView = (TextView) SdkHelper.findChildViewById(view, 2131230842);
                            if (antiAliasingView != null) {
                                id = 2131230845;
                                // Kept for the binding. The seven ConstraintLayout lookups that
                                // follow are presence checks only.
                                ConstraintLayout headerLayout = (ConstraintLayout) SdkHelper.findChildViewById(view, 2131230845);
                                if (headerLayout != null) {
                                    id = 2131230875;
                                    // Removing a child with one of these ids from the layout makes
                                    // onCreateView throw, even though the result is not stored.
                                    if ((ConstraintLayout) SdkHelper.findChildViewById(view, 2131230875) != null) {
                                        id = 2131230876;
                                        if ((ConstraintLayout) SdkHelper.findChildViewById(view, 2131230876) != null) {
                                            id = 2131230877;
                                            if ((ConstraintLayout) SdkHelper.findChildViewById(view, 2131230877) != null) {
                                                id = 2131230878;
                                                if ((ConstraintLayout) SdkHelper.findChildViewById(view, 2131230878) != null) {
                                                    id = 2131230879;
                                                    if ((ConstraintLayout) SdkHelper.findChildViewById(view, 2131230879) != null) {
                                                        id = 2131230880;
                                                        if ((ConstraintLayout) SdkHelper.findChildViewById(view, 2131230880) != null) {
                                                            id = 2131230881;
                                                            if ((ConstraintLayout) SdkHelper.findChildViewById(view, 2131230881) != null) {
                                                                id = 2131230931;
                                                                if ((TextView) SdkHelper.findChildViewById(view, 2131230931) != null) {
                                                                    id = 2131230932;
                                                                    if ((TextView) SdkHelper.findChildViewById(view, 2131230932) != null) {
                                                                        id = 2131230933;
                                                                        if ((TextView) SdkHelper.findChildViewById(view, 2131230933) != null) {
                                                                            id = 2131230934;
                                                                            if ((TextView) SdkHelper.findChildViewById(view, 2131230934) != null) {
                                                                                id = 2131230935;
                                                                                if ((TextView) SdkHelper.findChildViewById(view, 2131230935) != null) {
                                                                                    id = 2131230936;
                                                                                    if ((TextView) SdkHelper.findChildViewById(view, 2131230936) != null) {
                                                                                        id = 2131230937;
                                                                                        if ((TextView) SdkHelper.findChildViewById(view, 2131230937) != null) {
                                                                                            id = 2131231035;
                                                                                            if ((ImageView) SdkHelper.findChildViewById(view, 2131231035) != null) {
                                                                                                id = 2131231036;
                                                                                                if ((ImageView) SdkHelper.findChildViewById(view, 2131231036) != null) {
                                                                                                    id = 2131231037;
                                                                                                    if ((ImageView) SdkHelper.findChildViewById(view, 2131231037) != null) {
                                                                                                        id = 2131231038;
                                                                                                        if ((ImageView) SdkHelper.findChildViewById(view, 2131231038) != null) {
                                                                                                            id = 2131231039;
                                                                                                            if ((ImageView) SdkHelper.findChildViewById(view, 2131231039) != null) {
                                                                                                                id = 2131231040;
                                                                                                                if ((ImageView) SdkHelper.findChildViewById(view, 2131231040) != null) {
                                                                                                                    id = 2131231043;
                                                                                                                    // There is no cast here, so this child only has to
                                                                                                                    // exist, whatever its View type. The same holds for
                                                                                                                    // the six uncast lookups near the end.
                                                                                                                    if (SdkHelper.findChildViewById(view, 2131231043) != null) {
                                                                                                                        id = 2131231090;
                                                                                                                        if ((LinearLayout) SdkHelper.findChildViewById(view, 2131231090) != null) {
                                                                                                                            id = 2131231091;
                                                                                                                            if ((LinearLayout) SdkHelper.findChildViewById(view, 2131231091) != null) {
                                                                                                                                id = 2131231092;
                                                                                                                                if ((LinearLayout) SdkHelper.findChildViewById(view, 2131231092) != null) {
                                                                                                                                    id = 2131231093;
                                                                                                                                    if ((LinearLayout) SdkHelper.findChildViewById(view, 2131231093) != null) {
                                                                                                                                        id = 2131231094;
                                                                                                                                        if ((LinearLayout) SdkHelper.findChildViewById(view, 2131231094) != null) {
                                                                                                                                            id = 2131231095;
                                                                                                                                            if ((LinearLayout) SdkHelper.findChildViewById(view, 2131231095) != null) {
                                                                                                                                                id = 2131231232;
                                                                                                                                                if ((TextView) SdkHelper.findChildViewById(view, 2131231232) != null) {
                                                                                                                                                    id = 2131231414;
                                                                                                                                                    // From here the device-information text views are
                                                                                                                                                    // captured for the binding. The values written into
                                                                                                                                                    // them come from android.os.Build after the binding
                                                                                                                                                    // is created.
                                                                                                                                                    TextView brandView = (TextView) SdkHelper.findChildViewById(view, 2131231414);
                                                                                                                                                    if (brandView != null) {
                                                                                                                                                        id = 2131231415;
                                                                                                                                                        TextView modelView = (TextView) SdkHelper.findChildViewById(view, 2131231415);
                                                                                                                                                        if (modelView != null) {
                                                                                                                                                            id = 2131231416;
                                                                                                                                                            TextView versionView = (TextView) SdkHelper.findChildViewById(view, 2131231416);
                                                                                                                                                            if (versionView != null) {
                                                                                                                                                                id = 2131231417;
                                                                                                                                                                TextView resolutionView = (TextView) SdkHelper.findChildViewById(view, 2131231417);
                                                                                                                                                                if (resolutionView != null) {
                                                                                                                                                                    id = 2131231418;
                                                                                                                                                                    TextView hardwareView = (TextView) SdkHelper.findChildViewById(view, 2131231418);
                                                                                                                                                                    if (hardwareView != null) {
                                                                                                                                                                        id = 2131231419;
                                                                                                                                                                        TextView sdkView = (TextView) SdkHelper.findChildViewById(view, 2131231419);
                                                                                                                                                                        if (sdkView != null) {
                                                                                                                                                                            id = 2131231429;
                                                                                                                                                                            if ((TextView) SdkHelper.findChildViewById(view, 2131231429) != null) {
                                                                                                                                                                                id = 2131231433;
                                                                                                                                                                                // Captured for the binding, while its neighbours
                                                                                                                                                                                // before and after are presence checks only.
                                                                                                                                                                                TextView statusView = (TextView) SdkHelper.findChildViewById(view, 2131231433);
                                                                                                                                                                                if (statusView != null) {
                                                                                                                                                                                    id = 2131231482;
                                                                                                                                                                                    if ((TextView) SdkHelper.findChildViewById(view, 2131231482) != null) {
                                                                                                                                                                                        id = 2131231509;
                                                                                                                                                                                        // These last six children must exist but are never
                                                                                                                                                                                        // cast or stored.
                                                                                                                                                                                        if (SdkHelper.findChildViewById(view, 2131231509) != null) {
                                                                                                                                                                                            id = 2131231510;
                                                                                                                                                                                            if (SdkHelper.findChildViewById(view, 2131231510) != null) {
                                                                                                                                                                                                id = 2131231511;
                                                                                                                                                                                                if (SdkHelper.findChildViewById(view, 2131231511) != null) {
                                                                                                                                                                                                    id = 2131231512;
                                                                                                                                                                                                    if (SdkHelper.findChildViewById(view, 2131231512) != null) {
                                                                                                                                                                                                        id = 2131231513;
                                                                                                                                                                                                        if (SdkHelper.findChildViewById(view, 2131231513) != null) {
                                                                                                                                                                                                            id = 2131231514;
                                                                                                                                                                                                            if (SdkHelper.findChildViewById(view, 2131231514) != null) {
                                                                                                                                                                                                                // Reached only when every lookup above has
                                                                                                                                                                                                                // succeeded. The root is cast to ScrollView and
                                                                                                                                                                                                                // passed with fourteen of the found views; the
                                                                                                                                                                                                                // argument order must match the DetailBinding
                                                                                                                                                                                                                // constructor.
                                                                                                                                                                                                                binding = new DetailBinding((ScrollView) view, hdView, balanceView, renderingView, toneQualityView, shadowView, antiAliasingView, headerLayout, brandView, modelView, versionView, resolutionView, hardwareView, sdkView, statusView);
                                                                                                                                                                                                                // The brand is written through the local reference,
                                                                                                                                                                                                                // while the remaining texts go through binding's
                                                                                                                                                                                                                // fields.
                                                                                                                                                                                                                brandView.setText(Build.BRAND);
                                                                                                                                                                                                                binding.modelText.setText(Build.MODEL);
                                                                                                                                                                                                                // Build.VERSION.RELEASE is the user-visible Android
                                                                                                                                                                                                                // version string, such as "14", and not the numeric
                                                                                                                                                                                                                // API level set two lines below.
                                                                                                                                                                                                                binding.releaseText.setText(Build.VERSION.RELEASE);
                                                                                                                                                                                                                // Uses the activity stored in onCreate, so
                                                                                                                                                                                                                // onCreateView relies on that field already being
                                                                                                                                                                                                                // set.
                                                                                                                                                                                                                Point point = UiUtils.getRealScreenSize(activity);
                                                                                                                                                                                                                // Formats the size as x*y. A point of (1080, 2400)
                                                                                                                                                                                                                // becomes the text 1080*2400, with no spaces or
                                                                                                                                                                                                                // units.
                                                                                                                                                                                                                binding.screenSizeText.setText(point.x + "*" + point.y);
                                                                                                                                                                                                                binding.cpuText.setText(Build.HARDWARE);
                                                                                                                                                                                                                // SDK_INT is an int, so it is turned into a String
                                                                                                                                                                                                                // first. Passing the int directly would select the
                                                                                                                                                                                                                // setText overload that treats it as a string
                                                                                                                                                                                                                // resource id.
                                                                                                                                                                                                                binding.sdkText.setText(String.valueOf(Build.VERSION.SDK_INT));
                                                                                                                                                                                                                // These two views get separate listener objects that
                                                                                                                                                                                                                // receive this fragment and an integer. What happens
                                                                                                                                                                                                                // on those clicks is decided in those classes, not
                                                                                                                                                                                                                // in onClick below.
                                                                                                                                                                                                                binding.vipEntranceText.setOnClickListener(new ClickListener(this, 9));
                                                                                                                                                                                                                binding.tutorialButton.setOnClickListener(new ClickActionListener(this, 8));
                                                                                                                                                                                                                // The six option buttons all route to onClick, which
                                                                                                                                                                                                                // tells them apart by view id.
                                                                                                                                                                                                                binding.hdModeButton.setOnClickListener(this);
                                                                                                                                                                                                                binding.balanceModeButton.setOnClickListener(this);
                                                                                                                                                                                                                binding.renderingModeButton.setOnClickListener(this);
                                                                                                                                                                                                                binding.toneQualityModeButton.setOnClickListener(this);
                                                                                                                                                                                                                binding.shadowModeButton.setOnClickListener(this);
                                                                                                                                                                                                                binding.antiAliasingModeButton.setOnClickListener(this);
                                                                                                                                                                                                                // binding.scrollView is handed back as the
                                                                                                                                                                                                                // fragment's root view. Code later in the lifecycle,
                                                                                                                                                                                                                // such as onResume, then uses binding's fields.
                                                                                                                                                                                                                return binding.scrollView;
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
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returned null. getResourceName turns the recorded id into its
        // resource name for the message, and it throws Resources.NotFoundException if the id is
        // not a valid resource.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        // This runs on every resume, so a change in VIP state made while the user was on another
        // screen shows up when the user returns here.
        super.onResume();
        // Reflect the current mode on the status button
        if (UserInfo.isPermanentVip()) {
            // The permanent check comes first, so a user for whom both checks are true gets this
            // background rather than the one for plain VIP. Swapping the branches would change
            // what such a user sees.
            binding.vipEntranceText.setBackgroundResource(2131165405);
        } else if (UserInfo.isVip()) {
            // Reached only when isPermanentVip is false and isVip is true.
            binding.vipEntranceText.setBackgroundResource(2131165404);
        } else {
            // Neither check holds, so the third background is used.
            binding.vipEntranceText.setBackgroundResource(2131165403);
        }
    }

    @Override
    public final void onClick(View view) {
        // Each option button selects a config key; anything else falls back to HD_120
        String key;
        // The case ids are the same ids looked up in onCreateView: 2131230838 for balanceView,
        // 2131230839 for renderingView, 2131230840 for toneQualityView, 2131230841 for shadowView
        // and 2131230842 for antiAliasingView. hdView's id, 2131230837, has no case.
        switch (view.getId()) {
            // The view stored as balanceView has this id, so its click yields Balance_120.
            case 2131230838:
                key = "Balance_120";
                break;

            // The view stored as renderingView has this id.
            case 2131230839:
                key = "Rendering";
                break;

            // The view stored as toneQualityView has this id.
            case 2131230840:
                key = "ToneQuality";
                break;

            // The view stored as shadowView has this id.
            case 2131230841:
                key = "Shadow";
                break;

            // The view stored as antiAliasingView has this id. The key keeps the hyphen, so
            // anything comparing keys must use "Anti-Aliasing" exactly.
            case 2131230842:
                key = "Anti-Aliasing";
                break;

            // Covers the button stored as hdView, whose id 2131230837 has no case. It also covers
            // any other view that might be given this fragment as its listener.
            default:
                key = "HD_120";
                break;
        }
        // The dialog is built only once and then reused, also after the user backs out of it.
        if (twoBtnDialog == null) {
            // Built with the activity captured in onCreate. It is rebuilt only when the field is
            // null, which is true on the first click and again after launchConfigParameter has
            // cleared it.
            twoBtnDialog = new TwoBtnWithLinkDialog(activity);
            // Passes a resource id, the text of a string resource, two fixed strings, an empty
            // string, 0, a web address and one more fixed string. Their roles are set by
            // TwoBtnWithLinkDialog.build, and since this runs only when a dialog is built, a
            // changed text reaches users only on a newly built dialog.
            twoBtnDialog.build(2131427409, getString(2131689632), "普通开启", "强力开启", "", 0, "https://www.guide-site.example/article/7775.html", "新手视频教程");
            // Passes the marker text and the colour string #FF4800 to the dialog. Like build, this
            // runs only when a new dialog is created.
            twoBtnDialog.highlightText("【注意】", "#FF4800");
        }
        // The listener is given this fragment and the key of this click, so a reused dialog
        // follows the feature just chosen into launchConfigParameter and the static helpers.
        twoBtnDialog.setBtnOnclickListen(new GameModeSwitcher(this, key));
        // The dialog is shown on every click, whether it was just built or reused, and the
        // listener set on the line above is the one that is active.
        twoBtnDialog.show();
    }

    /**
     * A static method that takes the fragment as an argument instead of using this, and works only
     * through the fragment's public members and Fragment methods.
     */
    public static void launchConfigParameter(FragmentMain fragment, String status, String gameVersion) {
        // Throws NullPointerException right away on a null fragment, before any intent is built or
        // any activity started.
        Objects.requireNonNull(fragment);
        // getContext supplies the context for the explicit intent to ConfigParameterActivity.
        Intent intent = new Intent(fragment.getContext(), ConfigParameterActivity.class);
        // The extras go under the keys "status" and "game_version". Whatever reads this intent
        // must use the same key strings, or it will get null for both.
        intent.putExtra("status", status);
        intent.putExtra("game_version", gameVersion);
        // The activity is started before the dialog is closed, so the dismissal below happens
        // after the start request is made.
        fragment.startActivity(intent);
        // Clearing the field after dismissing it means the next onClick builds a new dialog
        // instead of reusing this one.
        if (fragment.twoBtnDialog != null) {
            // Handles a wrapper that holds no dialog; the field is set to null either way.
            if (fragment.twoBtnDialog.dialog != null) {
                fragment.twoBtnDialog.dialog.dismiss();
            }
            fragment.twoBtnDialog = null;
        }
    }

    /**
     * Follows the same pattern as the end of launchConfigParameter. When no dialog is held it does
     * nothing, but a null fragment throws NullPointerException at the first field read, because
     * there is no requireNonNull here.
     */
    public static void dismissSelectGameDialog(FragmentMain fragment) {
        if (fragment.selectGameDialog != null) {
            // Only the inner dialog is dismissed; the wrapper object is just dropped.
            if (fragment.selectGameDialog.dialog != null) {
                fragment.selectGameDialog.dialog.dismiss();
            }
            // After this the field is null, so a second call with the same fragment does nothing.
            fragment.selectGameDialog = null;
        }
    }
}
