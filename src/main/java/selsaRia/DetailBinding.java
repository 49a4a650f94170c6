/*
 * Holds final references to the views of one detail screen so callers reach them without repeated
 * lookups. The fields fall into a root ScrollView, six mode-selector TextViews, one
 * ConstraintLayout and seven plain TextViews. The constructor copies its fifteen arguments
 * straight into the fields and checks none of them, so a null argument surfaces only when a caller
 * later uses that field.
 */
package selsaRia;

import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * The root here is the ScrollView. The ConstraintLayout inside it is kept separately as
 * tutorialButton.
 */
public final class DetailBinding {
    public final ScrollView scrollView;
    /**
     * The six ...ModeButton fields are typed TextView, not Button, so any click handling is
     * attached to them as to an ordinary View.
     */
    public final TextView hdModeButton;
    public final TextView balanceModeButton;
    public final TextView renderingModeButton;
    public final TextView toneQualityModeButton;
    public final TextView shadowModeButton;
    public final TextView antiAliasingModeButton;
    public final ConstraintLayout tutorialButton;
    public final TextView brandText;
    public final TextView cpuText;
    public final TextView modelText;
    public final TextView releaseText;
    public final TextView screenSizeText;
    public final TextView sdkText;
    public final TextView vipEntranceText;

    /**
     * Parameter order matches field order one for one. Since most parameters share the type
     * TextView, swapping two arguments still compiles but binds the wrong view, so keep both lists
     * in step when adding a field.
     */
    public DetailBinding(
        ScrollView scrollView,
        TextView hdModeButton,
        TextView balanceModeButton,
        TextView renderingModeButton,
        TextView toneQualityModeButton,
        TextView shadowModeButton,
        TextView antiAliasingModeButton,
        ConstraintLayout tutorialButton,
        TextView brandText,
        TextView cpuText,
        TextView modelText,
        TextView releaseText,
        TextView screenSizeText,
        TextView sdkText,
        TextView vipEntranceText
    ) {
        this.scrollView = scrollView;
        this.hdModeButton = hdModeButton;
        this.balanceModeButton = balanceModeButton;
        this.renderingModeButton = renderingModeButton;
        this.toneQualityModeButton = toneQualityModeButton;
        this.shadowModeButton = shadowModeButton;
        this.antiAliasingModeButton = antiAliasingModeButton;
        this.tutorialButton = tutorialButton;
        this.brandText = brandText;
        this.cpuText = cpuText;
        this.modelText = modelText;
        this.releaseText = releaseText;
        this.screenSizeText = screenSizeText;
        this.sdkText = sdkText;
        this.vipEntranceText = vipEntranceText;
    }
}
