/*
 * Holds an int constant for each custom attribute name, and R$styleable builds its attribute
 * arrays from these same values.
 */
package com.bravotra.dequalitypro;

public final class R$attr {
    /**
     * Every value in this class reappears in some R$styleable array; clip_background, 2130903205,
     * is entry 0 of RCAttrs, RCImageView and RCRelativeLayout alike.
     */
    public static final int clip_background = 2130903205;
    public static final int horInterval = 2130903442;
    public static final int horPadding = 2130903443;
    public static final int isSelector = 2130903467;
    public static final int itemTextSize = 2130903492;
    public static final int normal_drawable = 2130903671;
    public static final int normal_textColor = 2130903672;
    /**
     * radius, 2130903730, is the whole LoadingView array in R$styleable.
     */
    public static final int radius = 2130903730;
    public static final int round_as_circle = 2130903744;
    public static final int round_corner = 2130903745;
    public static final int round_corner_bottom_left = 2130903746;
    public static final int round_corner_bottom_right = 2130903747;
    public static final int round_corner_top_left = 2130903748;
    public static final int round_corner_top_right = 2130903749;
    public static final int selected_drawable = 2130903760;
    public static final int selected_textColor = 2130903761;
    public static final int stroke_color = 2130903811;
    public static final int stroke_width = 2130903812;
    /**
     * textColorSelected and textColorUnselected, 2130903884 and 2130903885, make up the
     * CustomRadioButton array in R$styleable, in that order.
     */
    public static final int textColorSelected = 2130903884;
    public static final int textColorUnselected = 2130903885;
    public static final int verInterval = 2130903955;
    public static final int verPadding = 2130903956;

    private R$attr() {
    }
}
