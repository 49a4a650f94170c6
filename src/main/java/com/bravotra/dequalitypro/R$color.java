/*
 * Holds an int constant for each color name, with the values rising as the names sort by character
 * code.
 */
package com.bravotra.dequalitypro;

public final class R$color {
    public static final int app_main_color = 2131034141;
    public static final int app_main_color_2 = 2131034142;
    public static final int background_gray = 2131034145;
    public static final int black = 2131034148;
    public static final int blue_1 = 2131034149;
    /**
     * code_text_selector is also a name in R$drawable, but there it is 2131165359 rather than
     * 2131034163, so the class a reference goes through decides the number it gets.
     */
    public static final int code_text_selector = 2131034163;
    public static final int dialog_background = 2131034202;
    public static final int dialog_btn = 2131034203;
    public static final int dialog_btn_bg_1 = 2131034204;
    public static final int dialog_cancel_text = 2131034205;
    public static final int dialog_content = 2131034206;
    public static final int dialog_title = 2131034207;
    public static final int main_rb_select = 2131034218;
    /**
     * main_rb_unSelect keeps its capital S and still sorts after main_rb_select, because the two
     * names first differ at u against s, giving 2131034219 against 2131034218.
     */
    public static final int main_rb_unSelect = 2131034219;
    public static final int main_tab_color = 2131034220;
    public static final int purple_200 = 2131034320;
    public static final int purple_500 = 2131034321;
    public static final int purple_700 = 2131034322;
    public static final int small_ball_gray = 2131034330;
    public static final int teal_200 = 2131034337;
    public static final int teal_700 = 2131034338;
    public static final int transparent = 2131034343;
    public static final int white = 2131034344;

    private R$color() {
    }
}
