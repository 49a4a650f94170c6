/*
 * Holds an int constant for each drawable name, one field per name and no other state. The values
 * rise as the names sort by character code, so digit runs compare as text rather than as numbers.
 * Several names also occur in R$id, R$color, R$string or R$mipmap with different values, so a
 * reference is only as right as the class it goes through.
 */
package com.bravotra.dequalitypro;

public final class R$drawable {
    public static final int apply_permission_text = 2131165273;
    public static final int bew_pay_white_bg = 2131165276;
    /**
     * bg_all_corner_update_dialog sorts before every bg_all_corners_ name because the underscore,
     * code 95, is lower than s, code 115, which gives it 2131165277.
     */
    public static final int bg_all_corner_update_dialog = 2131165277;
    public static final int bg_all_corners_10_black = 2131165278;
    /**
     * A name that is a prefix of another sorts first, so this one, 2131165279, comes straight
     * after bg_all_corners_10_black at 2131165278.
     */
    public static final int bg_all_corners_10_black_loading = 2131165279;
    public static final int bg_all_corners_10_blue = 2131165280;
    public static final int bg_all_corners_10_personal_banner = 2131165281;
    public static final int bg_all_corners_10_white = 2131165282;
    public static final int bg_all_corners_12_dialog_blue = 2131165283;
    public static final int bg_all_corners_12_white = 2131165284;
    public static final int bg_all_corners_14_blue = 2131165285;
    public static final int bg_all_corners_15_white = 2131165286;
    public static final int bg_all_corners_16_blue_border = 2131165287;
    public static final int bg_all_corners_16_white = 2131165288;
    public static final int bg_all_corners_20_blue = 2131165289;
    public static final int bg_all_corners_20_blue_border_gradation = 2131165290;
    public static final int bg_all_corners_20_blue_gradient = 2131165291;
    public static final int bg_all_corners_20_white = 2131165292;
    public static final int bg_all_corners_22_grey = 2131165293;
    public static final int bg_all_corners_22_orange = 2131165294;
    public static final int bg_all_corners_24_blue_border = 2131165295;
    public static final int bg_all_corners_24_blue_gradient = 2131165296;
    public static final int bg_all_corners_24_blue_w = 2131165297;
    /**
     * Digits compare one character at a time, so the 3 in this name sorts after the 24 above:
     * bg_all_corners_24_blue_w is 2131165297 and this name is 2131165298.
     */
    public static final int bg_all_corners_3_setting_select = 2131165298;
    public static final int bg_all_corners_3_setting_unselect = 2131165299;
    public static final int bg_all_corners_3_white = 2131165300;
    public static final int bg_all_corners_55_gray = 2131165301;
    public static final int bg_all_corners_57_blue_gradient = 2131165302;
    public static final int bg_all_corners_57_grey = 2131165303;
    /**
     * Likewise 6 sorts after 57 and before 8, so this name sits at 2131165304 between
     * bg_all_corners_57_grey at 2131165303 and bg_all_corners_8_blue at 2131165305.
     */
    public static final int bg_all_corners_6_blue_gradient = 2131165304;
    public static final int bg_all_corners_8_blue = 2131165305;
    public static final int bg_all_corners_8_blue_border = 2131165306;
    public static final int bg_all_corners_8_blue_gradient = 2131165307;
    public static final int bg_all_corners_8_dialog_btn = 2131165308;
    public static final int bg_all_corners_8_grey = 2131165309;
    public static final int bg_all_corners_8_grey_border = 2131165310;
    public static final int bg_all_corners_8_main_devices = 2131165311;
    public static final int bg_all_corners_8_setting_parameter = 2131165312;
    public static final int bg_all_corners_8_spinner_border = 2131165313;
    public static final int bg_all_corners_8_white = 2131165314;
    /**
     * Digit runs sort before letters, so bg_all_corners_apply_permission, 2131165315, comes after
     * the last bg_all_corners_8_ name at 2131165314.
     */
    public static final int bg_all_corners_apply_permission = 2131165315;
    public static final int bg_all_corners_top_20_blue = 2131165316;
    public static final int bg_back_top = 2131165317;
    public static final int bg_big_toast = 2131165318;
    public static final int bg_cancel_btn_con_10 = 2131165319;
    public static final int bg_check_selector = 2131165320;
    public static final int bg_circular_selector = 2131165321;
    public static final int bg_common_back_top = 2131165322;
    public static final int bg_common_back_top_black = 2131165323;
    public static final int bg_corners_20_blue = 2131165324;
    public static final int bg_corners_8_gradient_select_game = 2131165325;
    public static final int bg_ec_check_selector = 2131165326;
    public static final int bg_fg_personal = 2131165327;
    public static final int bg_first_start = 2131165328;
    public static final int bg_good_dialog = 2131165329;
    public static final int bg_gradient_main = 2131165330;
    public static final int bg_gradient_main_reset = 2131165331;
    public static final int bg_gradient_main_top_banner = 2131165332;
    public static final int bg_gradient_welcome = 2131165333;
    public static final int bg_kefu_btn = 2131165334;
    public static final int bg_login_gradient = 2131165335;
    public static final int bg_login_top = 2131165336;
    public static final int bg_main_tutorial = 2131165337;
    public static final int bg_restart_pay = 2131165338;
    public static final int bg_round_image = 2131165339;
    public static final int bg_seekbar_drawable = 2131165340;
    public static final int bg_toast = 2131165341;
    public static final int bg_toast_error = 2131165342;
    public static final int bg_update_certain = 2131165343;
    public static final int bg_update_dialog_corners_12_gradient_blue = 2131165344;
    public static final int bg_update_top_view = 2131165345;
    public static final int bg_welcome = 2131165346;
    public static final int blue_sure = 2131165347;
    public static final int btn_qq = 2131165352;
    public static final int btn_wechat = 2131165357;
    /**
     * cache_icon is also an R$id name, where it is 2131230852; this drawable one is 2131165358,
     * and the two are separate ints.
     */
    public static final int cache_icon = 2131165358;
    /**
     * Shares its name with R$color.code_text_selector, 2131034163, but holds its own value here.
     */
    public static final int code_text_selector = 2131165359;
    public static final int common_kefu_icon = 2131165360;
    public static final int copy_gray_drawable = 2131165361;
    public static final int copy_icon_gary = 2131165362;
    public static final int drawable_login_back = 2131165368;
    public static final int duihuakuang = 2131165369;
    public static final int ec_false = 2131165370;
    public static final int ec_lock_hint_drawable = 2131165371;
    public static final int ec_true = 2131165372;
    public static final int ed_delete = 2131165373;
    public static final int email_icon = 2131165374;
    public static final int et_thumb = 2131165375;
    /**
     * fail_pay_logo also exists in R$id as 2131230983; the drawable value is 2131165376.
     */
    public static final int fail_pay_logo = 2131165376;
    public static final int fg_btn_vip_bg = 2131165377;
    /**
     * first_start_content is also an R$string name, 2131689548, distinct from this 2131165378.
     */
    public static final int first_start_content = 2131165378;
    /**
     * forever_vip_icon and good_icon also appear in R$id, as 2131230996 and 2131231004, while here
     * they are 2131165379 and 2131165380.
     */
    public static final int forever_vip_icon = 2131165379;
    public static final int good_icon = 2131165380;
    public static final int ic_adjust_parameter = 2131165381;
    public static final int ic_back_top_title = 2131165382;
    public static final int ic_back_top_title_black = 2131165383;
    public static final int ic_back_top_title_white = 2131165384;
    public static final int ic_delete = 2131165386;
    public static final int ic_delete_account_select = 2131165387;
    public static final int ic_delete_account_unselect = 2131165388;
    public static final int ic_hot = 2131165389;
    /**
     * ic_launcher_background also exists in R$mipmap as 2131558405; this one is 2131165391.
     */
    public static final int ic_launcher_background = 2131165391;
    public static final int ic_permission = 2131165396;
    public static final int ic_qianyue = 2131165397;
    public static final int ic_share_lianjie = 2131165398;
    public static final int ic_share_pengyouquan = 2131165399;
    public static final int ic_share_qq = 2131165400;
    public static final int ic_share_weixin = 2131165401;
    public static final int ic_top_back = 2131165402;
    public static final int ic_vip_status_1 = 2131165403;
    public static final int ic_vip_status_2 = 2131165404;
    public static final int ic_vip_status_3 = 2131165405;
    /**
     * Every ic_ name comes before every icon_ name because the underscore, code 95, is lower than
     * o, code 111; ic_vip_status_3 ends that run at 2131165405 and icon_close starts the next at
     * 2131165406.
     */
    public static final int icon_close = 2131165406;
    public static final int icon_close_dialog = 2131165407;
    public static final int icon_ec_lock_hint = 2131165408;
    public static final int icon_hint_false = 2131165409;
    public static final int icon_hint_true = 2131165410;
    public static final int icon_info = 2131165411;
    /**
     * icon_main_1 to icon_main_6 take the consecutive values 2131165412 to 2131165417, followed by
     * icon_main_more, icon_main_reset and icon_main_vip up to 2131165420.
     */
    public static final int icon_main_1 = 2131165412;
    public static final int icon_main_2 = 2131165413;
    public static final int icon_main_3 = 2131165414;
    public static final int icon_main_4 = 2131165415;
    public static final int icon_main_5 = 2131165416;
    public static final int icon_main_6 = 2131165417;
    public static final int icon_main_more = 2131165418;
    public static final int icon_main_reset = 2131165419;
    public static final int icon_main_vip = 2131165420;
    /**
     * The six icon_phone_ names run consecutively from 2131165421 for brand to 2131165426 for
     * version.
     */
    public static final int icon_phone_brand = 2131165421;
    public static final int icon_phone_cpu = 2131165422;
    public static final int icon_phone_model = 2131165423;
    public static final int icon_phone_resolution = 2131165424;
    public static final int icon_phone_sdk = 2131165425;
    public static final int icon_phone_version = 2131165426;
    public static final int icon_right_arrow = 2131165427;
    /**
     * icon_select_lolm, nz, pubg and uam are 2131165428 to 2131165431, while the
     * select_..._drawable names with the same middle parts are 2131165519 to 2131165522, so the
     * two sets share no value.
     */
    public static final int icon_select_lolm = 2131165428;
    public static final int icon_select_nz = 2131165429;
    public static final int icon_select_pubg = 2131165430;
    public static final int icon_select_uam = 2131165431;
    public static final int icon_shortcut_vip = 2131165432;
    public static final int icon_spinner = 2131165433;
    public static final int icon_spinner_drawable = 2131165434;
    /**
     * icon_tutorial_1 is also an R$id name with the value 2131231043; here it is 2131165435.
     */
    public static final int icon_tutorial_1 = 2131165435;
    public static final int icon_working = 2131165436;
    public static final int info_drawable = 2131165437;
    public static final int left_icon_about_us = 2131165438;
    public static final int left_icon_exchange = 2131165439;
    public static final int left_icon_good = 2131165440;
    public static final int left_icon_invoice = 2131165441;
    public static final int left_icon_kefu = 2131165442;
    public static final int left_icon_qianyue = 2131165443;
    public static final int left_icon_setting = 2131165444;
    public static final int left_icon_share = 2131165445;
    public static final int left_icon_tutorial = 2131165446;
    /**
     * loading here is 2131165447; R$id.loading is a different int, 2131231096.
     */
    public static final int loading = 2131165447;
    public static final int login_back = 2131165448;
    public static final int login_bg_bottom = 2131165449;
    public static final int login_selector = 2131165450;
    public static final int main_app_name = 2131165451;
    /**
     * main_home_false, main_home_true, main_mine_false and main_mine_true are the consecutive
     * values 2131165452 to 2131165455.
     */
    public static final int main_home_false = 2131165452;
    public static final int main_home_true = 2131165453;
    public static final int main_mine_false = 2131165454;
    public static final int main_mine_true = 2131165455;
    public static final int mine_about_us = 2131165466;
    public static final int mine_add_qgroup = 2131165467;
    public static final int mine_exchange_center = 2131165468;
    public static final int mine_icon_kefu = 2131165469;
    public static final int mine_invoice = 2131165470;
    public static final int mine_pay_bg = 2131165471;
    public static final int mine_pic_avatar = 2131165472;
    public static final int mine_setting_icon = 2131165473;
    public static final int mine_share_friend = 2131165474;
    public static final int mine_svip = 2131165475;
    public static final int mine_tutorial = 2131165476;
    public static final int no_net_icon = 2131165488;
    public static final int parameter_dialog_shadow = 2131165501;
    public static final int pay_fail = 2131165502;
    public static final int pay_success = 2131165503;
    public static final int pay_video_improve = 2131165504;
    public static final int pay_waiting = 2131165505;
    public static final int personal_shadow = 2131165511;
    public static final int personal_vip_middle = 2131165512;
    public static final int personal_vip_right = 2131165513;
    public static final int phone_icon = 2131165514;
    public static final int popup_image = 2131165515;
    public static final int ps_more_icon = 2131165516;
    public static final int right_arrow_drawable = 2131165517;
    public static final int seekbar_thumb = 2131165518;
    public static final int select_lolm_drawable = 2131165519;
    public static final int select_nz_drawable = 2131165520;
    public static final int select_pubg_drawable = 2131165521;
    public static final int select_uam_drawable = 2131165522;
    public static final int selector_thumb = 2131165523;
    public static final int selector_track = 2131165524;
    public static final int send_btn_selector = 2131165525;
    public static final int service_logo = 2131165526;
    public static final int setting_user_icon = 2131165527;
    public static final int setting_version_icon = 2131165528;
    public static final int share_close_drawable = 2131165529;
    public static final int share_link_drawable = 2131165530;
    public static final int share_pengyouquan_drawable = 2131165531;
    public static final int share_qq_drawable = 2131165532;
    public static final int share_weixin_drawable = 2131165533;
    public static final int small_close = 2131165534;
    public static final int start_icon = 2131165535;
    /**
     * success_pay_logo appears in R$id as 2131231332; the drawable value is 2131165536.
     */
    public static final int success_pay_logo = 2131165536;
    public static final int svip = 2131165537;
    public static final int svip_drawable = 2131165538;
    public static final int tab_main_selector = 2131165539;
    public static final int tab_person_selector = 2131165540;
    public static final int toast_cancel = 2131165543;
    public static final int toast_finish = 2131165544;
    public static final int top_bg_good_view = 2131165547;
    public static final int tv_icon_good = 2131165548;
    public static final int tv_icon_more = 2131165549;
    public static final int tv_more_bg = 2131165550;
    public static final int unselect_pay = 2131165551;
    public static final int update_dialog_icon = 2131165552;
    public static final int update_top_version_btn = 2131165553;
    public static final int working_drawable = 2131165554;
    public static final int write_logo = 2131165555;
    /**
     * yinsi_icon is the highest value in this class, 2131165556, and R$id has its own yinsi_icon
     * at 2131231532.
     */
    public static final int yinsi_icon = 2131165556;

    /**
     * The constructor is private, so code outside the class cannot create an instance and only the
     * static fields are read.
     */
    private R$drawable() {
    }
}
