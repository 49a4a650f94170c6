/*
 * Holds an int constant for each style name, with capitalized names ordered before lower-case
 * ones.
 */
package com.bravotra.dequalitypro;

public final class R$style {
    /**
     * Capital letters sort below lower-case ones, so Theme_DeQualityPro at 2131755432 is still
     * below bottom_style_dialog at 2131755743.
     */
    public static final int AppTheme = 2131755016;
    public static final int CustomTabRadioButton = 2131755243;
    public static final int DarkBackgroundDialog = 2131755244;
    public static final int MyActivityStyle = 2131755256;
    public static final int MyFontStyle = 2131755257;
    public static final int MySpinnerStyle = 2131755258;
    public static final int NoAnimationDialog = 2131755259;
    /**
     * TabStyle and TabStyle_Select are adjacent, 2131755313 and 2131755314, since the shorter name
     * is a prefix of the longer.
     */
    public static final int TabStyle = 2131755313;
    public static final int TabStyle_Select = 2131755314;
    public static final int Theme_DeQualityPro = 2131755432;
    public static final int bottom_style_dialog = 2131755743;
    public static final int dialog_transparent_dim = 2131755744;
    public static final int dialog_transparent_not_dim = 2131755745;
    public static final int spinner_style = 2131755746;

    private R$style() {
    }
}
