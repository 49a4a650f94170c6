/*
 * Groups the R$attr values into one int array per name, each paired with index constants that give
 * an attribute's position in that array. Each array lists its values in ascending order and the
 * index constants count up with them, so NAME_attr = i means NAME[i] equals R$attr.attr. The three
 * RC arrays hold identical values and share identical indexes.
 */
package com.bravotra.dequalitypro;

public final class R$styleable {
    /**
     * textColorSelected is slot 0 and textColorUnselected slot 1 because 2130903884 is below
     * 2130903885.
     */
    public static final int CustomRadioButton_textColorSelected = 0;
    public static final int CustomRadioButton_textColorUnselected = 1;
    /**
     * Unlike the int constants, the array is read at runtime rather than copied into callers; its
     * order has to stay in step with the index constants above.
     */
    public static final int[] CustomRadioButton = {2130903884, 2130903885};
    /**
     * GoodsViewGroup_verPadding = 9 picks GoodsViewGroup[9], 2130903956, which is
     * R$attr.verPadding; the ten indexes follow the ascending values from horInterval at
     * 2130903442 upward.
     */
    public static final int GoodsViewGroup_horInterval = 0;
    public static final int GoodsViewGroup_horPadding = 1;
    public static final int GoodsViewGroup_isSelector = 2;
    public static final int GoodsViewGroup_itemTextSize = 3;
    public static final int GoodsViewGroup_normal_drawable = 4;
    public static final int GoodsViewGroup_normal_textColor = 5;
    public static final int GoodsViewGroup_selected_drawable = 6;
    public static final int GoodsViewGroup_selected_textColor = 7;
    public static final int GoodsViewGroup_verInterval = 8;
    public static final int GoodsViewGroup_verPadding = 9;
    public static final int[] GoodsViewGroup = {2130903442, 2130903443, 2130903467, 2130903492, 2130903671, 2130903672, 2130903760, 2130903761, 2130903955, 2130903956};
    /**
     * LoadingView has a single entry, so radius is index 0 and LoadingView[0] is 2130903730,
     * R$attr.radius.
     */
    public static final int LoadingView_radius = 0;
    public static final int[] LoadingView = {2130903730};
    /**
     * RCAttrs_round_corner_top_left = 5 reads RCAttrs[5], 2130903748, which is
     * R$attr.round_corner_top_left; stroke_width at index 8 holds the largest value, 2130903812.
     */
    public static final int RCAttrs_clip_background = 0;
    public static final int RCAttrs_round_as_circle = 1;
    public static final int RCAttrs_round_corner = 2;
    public static final int RCAttrs_round_corner_bottom_left = 3;
    public static final int RCAttrs_round_corner_bottom_right = 4;
    public static final int RCAttrs_round_corner_top_left = 5;
    public static final int RCAttrs_round_corner_top_right = 6;
    public static final int RCAttrs_stroke_color = 7;
    public static final int RCAttrs_stroke_width = 8;
    public static final int[] RCAttrs = {2130903205, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903811, 2130903812};
    /**
     * RCImageView repeats RCAttrs value for value and index for index, so the same slot numbers
     * work on either array.
     */
    public static final int RCImageView_clip_background = 0;
    public static final int RCImageView_round_as_circle = 1;
    public static final int RCImageView_round_corner = 2;
    public static final int RCImageView_round_corner_bottom_left = 3;
    public static final int RCImageView_round_corner_bottom_right = 4;
    public static final int RCImageView_round_corner_top_left = 5;
    public static final int RCImageView_round_corner_top_right = 6;
    public static final int RCImageView_stroke_color = 7;
    public static final int RCImageView_stroke_width = 8;
    public static final int[] RCImageView = {2130903205, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903811, 2130903812};
    /**
     * RCRelativeLayout is a third copy of the same nine values and indexes.
     */
    public static final int RCRelativeLayout_clip_background = 0;
    public static final int RCRelativeLayout_round_as_circle = 1;
    public static final int RCRelativeLayout_round_corner = 2;
    public static final int RCRelativeLayout_round_corner_bottom_left = 3;
    public static final int RCRelativeLayout_round_corner_bottom_right = 4;
    public static final int RCRelativeLayout_round_corner_top_left = 5;
    public static final int RCRelativeLayout_round_corner_top_right = 6;
    public static final int RCRelativeLayout_stroke_color = 7;
    public static final int RCRelativeLayout_stroke_width = 8;
    public static final int[] RCRelativeLayout = {2130903205, 2130903744, 2130903745, 2130903746, 2130903747, 2130903748, 2130903749, 2130903811, 2130903812};

    private R$styleable() {
    }
}
