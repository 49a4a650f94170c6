/*
 * Holds an int constant for each layout name, with the values rising as the names sort by
 * character code.
 */
package com.bravotra.dequalitypro;

public final class R$layout {
    /**
     * The 24 activity_ names form one unbroken run, from activity_about_us at 2131427356 to
     * activity_wxentry at 2131427379.
     */
    public static final int activity_about_us = 2131427356;
    public static final int activity_all_file_dialog = 2131427357;
    public static final int activity_big_toast = 2131427358;
    public static final int activity_common_title = 2131427359;
    public static final int activity_config_lolm = 2131427360;
    public static final int activity_config_nz = 2131427361;
    public static final int activity_config_parameter = 2131427362;
    public static final int activity_config_uam = 2131427363;
    public static final int activity_delete_account = 2131427364;
    public static final int activity_exchange_vipactivity = 2131427365;
    public static final int activity_first_start = 2131427366;
    public static final int activity_help_center = 2131427367;
    public static final int activity_hidden_policy = 2131427368;
    public static final int activity_login = 2131427369;
    public static final int activity_main = 2131427370;
    public static final int activity_pay_improve = 2131427371;
    public static final int activity_pay_vip = 2131427372;
    public static final int activity_sale_pay = 2131427373;
    public static final int activity_setting = 2131427374;
    public static final int activity_toast = 2131427375;
    public static final int activity_toast_error = 2131427376;
    public static final int activity_user_agree = 2131427377;
    public static final int activity_web_view = 2131427378;
    public static final int activity_wxentry = 2131427379;
    public static final int choose_pop = 2131427381;
    public static final int common_no_network = 2131427382;
    /**
     * The 17 dialog_ names likewise run without a break from 2131427399 to 2131427415, and
     * fragment_main and fragment_personal follow at 2131427416 and 2131427417.
     */
    public static final int dialog_anti_aliasing_setting = 2131427399;
    public static final int dialog_apply_certain = 2131427400;
    public static final int dialog_apply_szk = 2131427401;
    public static final int dialog_common_one = 2131427402;
    public static final int dialog_common_permission = 2131427403;
    public static final int dialog_common_two = 2131427404;
    public static final int dialog_common_two_white = 2131427405;
    public static final int dialog_fast_agree = 2131427406;
    public static final int dialog_first_start_layout = 2131427407;
    public static final int dialog_main_hint = 2131427408;
    public static final int dialog_main_start = 2131427409;
    public static final int dialog_select_apply_type = 2131427410;
    public static final int dialog_select_game = 2131427411;
    public static final int dialog_shadow_setting = 2131427412;
    public static final int dialog_share_app = 2131427413;
    public static final int dialog_three_style_layout = 2131427414;
    public static final int dialog_tips_upgrade = 2131427415;
    public static final int fragment_main = 2131427416;
    public static final int fragment_personal = 2131427417;
    public static final int good_dialog_view = 2131427418;
    public static final int help_center_item = 2131427419;
    public static final int item_choose_time = 2131427420;
    /**
     * loading_view_common is a layout name only; R$id has loading_view at 2131231097 and loading
     * at 2131231096, both different ints from this 2131427421.
     */
    public static final int loading_view_common = 2131427421;
    public static final int pay_dialog = 2131427471;
    public static final int toast_pay_status = 2131427493;
    public static final int working_dialog_layout = 2131427494;
    /**
     * wx_pay_result, 2131427495, is the highest value in this class.
     */
    public static final int wx_pay_result = 2131427495;

    private R$layout() {
    }
}
