/*
 * Holds an int constant for each view id name, several hundred of them, with no other state. The
 * values rise as the names sort by character code, so digits and capitals come before the
 * underscore and the underscore before lower-case letters. Names that share a prefix therefore sit
 * in runs of consecutive values, and a few names repeat ones in R$drawable with different values.
 */
package com.bravotra.dequalitypro;

/**
 * Each field is a compile-time constant, so javac copies its value into every class that reads it;
 * a changed value here reaches those readers only after they are recompiled.
 */
public final class R$id {
    public static final int about_title = 2131230734;
    /**
     * For each of the prefixes agree, delete, exchange, pay and policy, the _loading, _no_net and
     * _title names hold three consecutive values, such as agree_loading, agree_no_net and
     * agree_title at 2131230789 to 2131230791.
     */
    public static final int agree_loading = 2131230789;
    public static final int agree_no_net = 2131230790;
    public static final int agree_title = 2131230791;
    public static final int anti_aliasing_title = 2131230798;
    public static final int back = 2131230806;
    public static final int bg_apply = 2131230811;
    public static final int bg_good_view = 2131230812;
    public static final int big_iv = 2131230813;
    public static final int big_tv = 2131230814;
    public static final int bottom_title = 2131230817;
    public static final int btn_about_back = 2131230819;
    public static final int btn_anti_aliasing_save = 2131230820;
    public static final int btn_apply_certain = 2131230821;
    public static final int btn_exit_login = 2131230822;
    public static final int btn_kefu = 2131230823;
    public static final int btn_lolm = 2131230824;
    public static final int btn_main_hint_know = 2131230825;
    public static final int btn_nz = 2131230826;
    public static final int btn_please_cancel = 2131230827;
    public static final int btn_please_ok = 2131230828;
    public static final int btn_pubg_cn = 2131230829;
    public static final int btn_pubg_cn_hd = 2131230830;
    public static final int btn_restart_pay = 2131230831;
    public static final int btn_share_close = 2131230832;
    public static final int btn_share_friends_circle = 2131230833;
    public static final int btn_share_link = 2131230834;
    public static final int btn_share_qq = 2131230835;
    public static final int btn_share_wechat = 2131230836;
    /**
     * btn_start_1 to btn_start_6 are 2131230837 to 2131230842, and btn_start_cancel and
     * btn_start_certain follow at 2131230843 and 2131230844 because the digits sort before the
     * letter c.
     */
    public static final int btn_start_1 = 2131230837;
    public static final int btn_start_2 = 2131230838;
    public static final int btn_start_3 = 2131230839;
    public static final int btn_start_4 = 2131230840;
    public static final int btn_start_5 = 2131230841;
    public static final int btn_start_6 = 2131230842;
    public static final int btn_start_cancel = 2131230843;
    public static final int btn_start_certain = 2131230844;
    public static final int btn_tutorial = 2131230845;
    public static final int btn_uam = 2131230846;
    public static final int btn_uwo = 2131230848;
    public static final int build_version = 2131230849;
    public static final int button_view = 2131230851;
    /**
     * cache_icon is 2131230852 here and 2131165358 in R$drawable; the one name labels two separate
     * ints.
     */
    public static final int cache_icon = 2131230852;
    public static final int cancel_button = 2131230854;
    public static final int certain_button = 2131230858;
    public static final int ceshi_web_view = 2131230859;
    public static final int check_box_ec = 2131230862;
    public static final int choose_item = 2131230870;
    public static final int cl_anti_aliasing = 2131230873;
    public static final int cl_apply_permission = 2131230874;
    /**
     * The cl_device_ names run from 2131230875 for brand to 2131230881 for sdk, with
     * cl_device_info at 2131230877 in the middle because info sorts between cpu and model.
     */
    public static final int cl_device_brand = 2131230875;
    public static final int cl_device_cpu = 2131230876;
    public static final int cl_device_info = 2131230877;
    public static final int cl_device_model = 2131230878;
    public static final int cl_device_release = 2131230879;
    public static final int cl_device_resolution = 2131230880;
    public static final int cl_device_sdk = 2131230881;
    public static final int cl_fps = 2131230882;
    public static final int cl_image_quality = 2131230883;
    public static final int cl_painting_style = 2131230884;
    public static final int cl_resolution = 2131230885;
    public static final int cl_shadow = 2131230886;
    public static final int cl_sound = 2131230887;
    public static final int config_lolm_title = 2131230893;
    public static final int config_nz_title = 2131230894;
    public static final int config_parameter_title = 2131230895;
    /**
     * content1, content3 and contentHead come before content_1 because 1, 3 and H all have lower
     * character codes than the underscore; they are 2131230899, 2131230900 and 2131230901, and
     * content_1 to content_5 then take 2131230903 to 2131230907.
     */
    public static final int content1 = 2131230899;
    public static final int content3 = 2131230900;
    public static final int contentHead = 2131230901;
    public static final int content_1 = 2131230903;
    public static final int content_2 = 2131230904;
    public static final int content_3 = 2131230905;
    public static final int content_4 = 2131230906;
    public static final int content_5 = 2131230907;
    public static final int delete_loading = 2131230920;
    public static final int delete_no_net = 2131230921;
    public static final int delete_title = 2131230922;
    public static final int delete_web_ll = 2131230923;
    /**
     * device_brand_content to device_sdk_content occupy 2131230931 to 2131230937, with
     * device_info_title at 2131230933 between the cpu and model entries.
     */
    public static final int device_brand_content = 2131230931;
    public static final int device_cpu_content = 2131230932;
    public static final int device_info_title = 2131230933;
    public static final int device_model_content = 2131230934;
    public static final int device_release_content = 2131230935;
    public static final int device_resolution_content = 2131230936;
    public static final int device_sdk_content = 2131230937;
    /**
     * The dialog_ names sort by the word after dialog_, so btn, content, fast, leftBtn, rightBtn,
     * three and title give rising values from 2131230938 to 2131230950.
     */
    public static final int dialog_btn_oneStyle = 2131230938;
    public static final int dialog_content_oneStyle = 2131230940;
    public static final int dialog_content_twoStyle = 2131230941;
    public static final int dialog_fast_content = 2131230942;
    public static final int dialog_fast_leftBtn = 2131230943;
    public static final int dialog_fast_rightBtn = 2131230944;
    public static final int dialog_fast_title = 2131230945;
    public static final int dialog_leftBtn_twoStyle = 2131230946;
    public static final int dialog_rightBtn_twoStyle = 2131230947;
    public static final int dialog_three_content = 2131230948;
    public static final int dialog_three_title = 2131230949;
    public static final int dialog_title_oneStyle = 2131230950;
    public static final int email_code_div = 2131230969;
    public static final int exchange_loading = 2131230974;
    public static final int exchange_no_net = 2131230975;
    public static final int exchange_title = 2131230976;
    public static final int exchange_web_ll = 2131230977;
    public static final int fail_group = 2131230982;
    /**
     * fail_pay_logo is 2131230983 here and 2131165376 in R$drawable, so the same name stands for
     * two different ints.
     */
    public static final int fail_pay_logo = 2131230983;
    public static final int fail_pay_text = 2131230984;
    public static final int fg_audio_pb = 2131230985;
    public static final int fg_gain_tv_loading = 2131230986;
    /**
     * forever_vip_icon and good_icon also name drawables, at 2131165379 and 2131165380; the view
     * ids here are 2131230996 and 2131231004.
     */
    public static final int forever_vip_icon = 2131230996;
    public static final int fps_title = 2131230997;
    public static final int fragment_container = 2131230998;
    public static final int good_icon = 2131231004;
    public static final int good_view = 2131231005;
    public static final int hc_title = 2131231012;
    /**
     * head_1 to head_5 are the consecutive values 2131231013 to 2131231017.
     */
    public static final int head_1 = 2131231013;
    public static final int head_2 = 2131231014;
    public static final int head_3 = 2131231015;
    public static final int head_4 = 2131231016;
    public static final int head_5 = 2131231017;
    public static final int help_group = 2131231019;
    public static final int help_how_use_title = 2131231020;
    public static final int help_often_list = 2131231021;
    public static final int help_often_part = 2131231022;
    public static final int help_often_title = 2131231023;
    public static final int help_use = 2131231024;
    public static final int help_use_list = 2131231025;
    public static final int help_use_part = 2131231026;
    public static final int hint_content = 2131231028;
    public static final int icon_adjust_parameter = 2131231034;
    /**
     * The six icon_device_ names are 2131231035 to 2131231040, in the same brand, cpu, model,
     * release, resolution, sdk order as the tv_device_ run but with values of their own.
     */
    public static final int icon_device_brand = 2131231035;
    public static final int icon_device_cpu = 2131231036;
    public static final int icon_device_model = 2131231037;
    public static final int icon_device_release = 2131231038;
    public static final int icon_device_resolution = 2131231039;
    public static final int icon_device_sdk = 2131231040;
    public static final int icon_permission = 2131231042;
    /**
     * icon_tutorial_1 doubles as an R$drawable name, 2131165435; this id is 2131231043.
     */
    public static final int icon_tutorial_1 = 2131231043;
    public static final int image_quality_title = 2131231048;
    public static final int is_force_update = 2131231052;
    public static final int iv_about_logo = 2131231059;
    public static final int iv_common_title_back = 2131231061;
    public static final int iv_common_title_kefu = 2131231062;
    public static final int iv_cover = 2131231063;
    public static final int iv_login_back = 2131231064;
    public static final int iv_no_net = 2131231065;
    public static final int iv_pay_status = 2131231066;
    public static final int iv_permission_logo = 2131231067;
    public static final int iv_qq = 2131231068;
    /**
     * line_1 to line_4 are consecutive, 2131231078 to 2131231081.
     */
    public static final int line_1 = 2131231078;
    public static final int line_2 = 2131231079;
    public static final int line_3 = 2131231080;
    public static final int line_4 = 2131231081;
    /**
     * llListView sorts before ll_agree because the capital L, code 76, is below the underscore,
     * code 95, giving 2131231085 against 2131231086.
     */
    public static final int llListView = 2131231085;
    public static final int ll_agree = 2131231086;
    public static final int ll_common_title_view = 2131231087;
    public static final int ll_list_view = 2131231088;
    public static final int ll_policy = 2131231089;
    /**
     * ll_start_1 to ll_start_6 take 2131231090 to 2131231095, one above another like btn_start_1
     * to btn_start_6.
     */
    public static final int ll_start_1 = 2131231090;
    public static final int ll_start_2 = 2131231091;
    public static final int ll_start_3 = 2131231092;
    public static final int ll_start_4 = 2131231093;
    public static final int ll_start_5 = 2131231094;
    public static final int ll_start_6 = 2131231095;
    /**
     * loading is 2131231096, one below loading_view, and is a separate value from
     * R$drawable.loading, 2131165447.
     */
    public static final int loading = 2131231096;
    public static final int loading_view = 2131231097;
    /**
     * login_bottom_email, phone, qq and wc are 2131231098 to 2131231101.
     */
    public static final int login_bottom_email = 2131231098;
    public static final int login_bottom_phone = 2131231099;
    public static final int login_bottom_qq = 2131231100;
    public static final int login_bottom_wc = 2131231101;
    /**
     * The login_email_ names fill 2131231102 to 2131231108 and the login_phone_ names 2131231115
     * to 2131231120, each run ordered by the text after the prefix, so the code_ entries come
     * before et, group and input_clear.
     */
    public static final int login_email_code_et = 2131231102;
    public static final int login_email_code_input_clear = 2131231103;
    public static final int login_email_code_send = 2131231104;
    public static final int login_email_code_send_view = 2131231105;
    public static final int login_email_et = 2131231106;
    public static final int login_email_group = 2131231107;
    public static final int login_email_input_clear = 2131231108;
    public static final int login_id_agree = 2131231109;
    public static final int login_id_btn = 2131231110;
    /**
     * login_line1 and login_line2, 2131231111 and 2131231112, come before login_line_text at
     * 2131231113 because digits sort below the underscore.
     */
    public static final int login_line1 = 2131231111;
    public static final int login_line2 = 2131231112;
    public static final int login_line_text = 2131231113;
    public static final int login_loading = 2131231114;
    public static final int login_phone_code_et = 2131231115;
    public static final int login_phone_code_input_clear = 2131231116;
    public static final int login_phone_code_send = 2131231117;
    public static final int login_phone_et = 2131231118;
    public static final int login_phone_group = 2131231119;
    public static final int login_phone_input_clear = 2131231120;
    public static final int lolm_content = 2131231121;
    public static final int middle_line = 2131231145;
    public static final int mine_head_image = 2131231146;
    public static final int mine_id = 2131231147;
    public static final int mine_id_head = 2131231148;
    public static final int mine_id_part = 2131231149;
    public static final int mine_iv_pay_bg = 2131231150;
    public static final int mine_login_group = 2131231151;
    public static final int mine_unsign_tv = 2131231152;
    public static final int mine_user_name = 2131231153;
    public static final int mine_user_state_iv = 2131231154;
    public static final int no_network_layout = 2131231196;
    public static final int nz_content = 2131231203;
    public static final int often_group = 2131231205;
    public static final int only_one_btn = 2131231207;
    public static final int painting_style_title = 2131231211;
    public static final int pay_loading = 2131231220;
    public static final int pay_no_net = 2131231221;
    public static final int pay_title = 2131231222;
    public static final int pay_web_ll = 2131231223;
    public static final int pb_loading = 2131231224;
    public static final int pb_wxPay = 2131231225;
    public static final int phone_code_div = 2131231231;
    public static final int picture_quality_adjustment_title = 2131231232;
    public static final int policy_loading = 2131231234;
    public static final int policy_no_net = 2131231235;
    public static final int policy_title = 2131231236;
    public static final int pubg_cn_content = 2131231243;
    public static final int pubg_cn_hd_content = 2131231244;
    /**
     * rb_tab_main and rb_tab_personal are adjacent, 2131231247 and 2131231248.
     */
    public static final int rb_tab_main = 2131231247;
    public static final int rb_tab_personal = 2131231248;
    public static final int resolution_title = 2131231250;
    public static final int rg_tabs_bottom = 2131231252;
    public static final int rg_tabs_bottom_card_view = 2131231253;
    public static final int rl_sale_pay_loading = 2131231258;
    public static final int rl_sale_pay_no_internet = 2131231259;
    public static final int rv_choose_pop = 2131231262;
    public static final int sale_pay_title = 2131231263;
    public static final int sb_shadow_clarity = 2131231267;
    public static final int sc_content = 2131231268;
    public static final int sc_parameter_setting = 2131231269;
    public static final int select_game_title = 2131231288;
    /**
     * The four send_ error names are 2131231291 to 2131231294, with email before phone and the
     * code_error form before the plain _error form.
     */
    public static final int send_email_code_error = 2131231291;
    public static final int send_email_error = 2131231292;
    public static final int send_phone_code_error = 2131231293;
    public static final int send_phone_error = 2131231294;
    public static final int setting_title = 2131231295;
    public static final int shadow_title = 2131231296;
    public static final int sound_title = 2131231308;
    public static final int sp_full_head_view = 2131231309;
    public static final int success_group = 2131231331;
    /**
     * success_pay_logo is 2131231332 here and 2131165536 in R$drawable.
     */
    public static final int success_pay_logo = 2131231332;
    public static final int success_pay_text = 2131231333;
    /**
     * switch_anti_aliasing, switch_dynamic_shadow and switch_shadow are 2131231334 to 2131231336.
     */
    public static final int switch_anti_aliasing = 2131231334;
    public static final int switch_dynamic_shadow = 2131231335;
    public static final int switch_shadow = 2131231336;
    public static final int three_left_btn = 2131231371;
    public static final int three_right_btn = 2131231372;
    /**
     * title_1 and title_2 are 2131231376 and 2131231377, distinct from top_text_title and
     * top_text_title_2 at 2131231382 and 2131231383.
     */
    public static final int title_1 = 2131231376;
    public static final int title_2 = 2131231377;
    public static final int top_text_title = 2131231382;
    public static final int top_text_title_2 = 2131231383;
    public static final int top_view = 2131231384;
    public static final int tv_anti_aliasing_setting = 2131231394;
    public static final int tv_anti_aliasing_title = 2131231395;
    public static final int tv_apply_certain_content = 2131231396;
    public static final int tv_apply_certain_title = 2131231397;
    public static final int tv_apply_permission = 2131231398;
    public static final int tv_apply_szk_title = 2131231399;
    public static final int tv_apply_tutorial = 2131231400;
    public static final int tv_btn_dismiss = 2131231401;
    public static final int tv_cache_size = 2131231402;
    public static final int tv_cancel_delete = 2131231403;
    public static final int tv_check_update = 2131231404;
    public static final int tv_clean = 2131231405;
    public static final int tv_common_title = 2131231406;
    public static final int tv_company_text = 2131231407;
    public static final int tv_count = 2131231408;
    public static final int tv_count_title = 2131231409;
    public static final int tv_current_version = 2131231410;
    public static final int tv_delete_btn = 2131231411;
    public static final int tv_delete_id = 2131231412;
    /**
     * tv_device_brand to tv_device_sdk are six consecutive values, 2131231414 to 2131231419.
     */
    public static final int tv_device_brand = 2131231414;
    public static final int tv_device_cpu = 2131231415;
    public static final int tv_device_model = 2131231416;
    public static final int tv_device_release = 2131231417;
    public static final int tv_device_resolution = 2131231418;
    public static final int tv_device_sdk = 2131231419;
    public static final int tv_dialog_content = 2131231420;
    public static final int tv_dynamic_shadow_title = 2131231421;
    public static final int tv_ec_lock = 2131231422;
    public static final int tv_fdlg_hint_1 = 2131231423;
    public static final int tv_fdlg_tittle = 2131231424;
    public static final int tv_icp_ba = 2131231425;
    public static final int tv_init_config = 2131231426;
    public static final int tv_left_btn = 2131231427;
    public static final int tv_lolm_title = 2131231428;
    public static final int tv_main_fg_title = 2131231429;
    public static final int tv_main_hint_content = 2131231430;
    public static final int tv_main_hint_title = 2131231431;
    public static final int tv_main_start_title = 2131231432;
    public static final int tv_main_vip_entrance = 2131231433;
    public static final int tv_method_title = 2131231434;
    public static final int tv_mine_about = 2131231435;
    public static final int tv_mine_agreement = 2131231436;
    public static final int tv_mine_app_name = 2131231437;
    public static final int tv_mine_app_version = 2131231438;
    public static final int tv_mine_good = 2131231439;
    public static final int tv_mine_help = 2131231440;
    /**
     * tv_mine_qq1 and tv_mine_qq2 are 2131231441 and 2131231442.
     */
    public static final int tv_mine_qq1 = 2131231441;
    public static final int tv_mine_qq2 = 2131231442;
    public static final int tv_mine_service = 2131231443;
    public static final int tv_mine_setting = 2131231444;
    public static final int tv_mine_share = 2131231445;
    public static final int tv_mine_show_version = 2131231446;
    public static final int tv_mine_ticket = 2131231447;
    public static final int tv_multiple_title = 2131231448;
    public static final int tv_no_hint = 2131231449;
    public static final int tv_no_net = 2131231450;
    public static final int tv_notify_content = 2131231451;
    public static final int tv_nz_title = 2131231452;
    public static final int tv_official_web = 2131231453;
    public static final int tv_pay_status_content = 2131231454;
    public static final int tv_pb = 2131231455;
    public static final int tv_permission_content = 2131231456;
    public static final int tv_permission_title = 2131231457;
    public static final int tv_pubg_title = 2131231458;
    public static final int tv_recommend_apply = 2131231459;
    public static final int tv_refresh = 2131231460;
    public static final int tv_right_btn = 2131231461;
    public static final int tv_select_apply_title = 2131231462;
    public static final int tv_shadow_clarity = 2131231463;
    public static final int tv_shadow_clarity_title = 2131231464;
    public static final int tv_shadow_quality = 2131231465;
    public static final int tv_shadow_setting = 2131231466;
    public static final int tv_shadow_title = 2131231467;
    public static final int tv_share_title = 2131231468;
    /**
     * The nine tv_spinner_ names are consecutive, from tv_spinner_count at 2131231470 to
     * tv_spinner_sound at 2131231478.
     */
    public static final int tv_spinner_count = 2131231470;
    public static final int tv_spinner_fps = 2131231471;
    public static final int tv_spinner_image_quality = 2131231472;
    public static final int tv_spinner_method = 2131231473;
    public static final int tv_spinner_multiple = 2131231474;
    public static final int tv_spinner_painting_style = 2131231475;
    public static final int tv_spinner_resolution = 2131231476;
    public static final int tv_spinner_shadow_quality = 2131231477;
    public static final int tv_spinner_sound = 2131231478;
    public static final int tv_start = 2131231479;
    public static final int tv_strong_apply = 2131231480;
    public static final int tv_tutorial = 2131231482;
    public static final int tv_tutorial_title = 2131231483;
    public static final int tv_uam_title = 2131231484;
    public static final int tv_upgrade_content = 2131231485;
    public static final int tv_user = 2131231486;
    public static final int tv_version = 2131231487;
    public static final int tv_vip_banner_content = 2131231488;
    public static final int tv_vip_banner_title = 2131231489;
    public static final int tv_vip_pay_btn = 2131231490;
    public static final int tv_warn_hint = 2131231491;
    public static final int tv_yinsi = 2131231492;
    public static final int two_btn_group = 2131231493;
    public static final int uam_content = 2131231494;
    public static final int user_icon = 2131231500;
    public static final int uwo_content = 2131231501;
    public static final int version_icon = 2131231502;
    public static final int vertical_center_line = 2131231503;
    public static final int view_close = 2131231504;
    public static final int view_delete_line = 2131231505;
    public static final int view_email_code_line_short = 2131231506;
    public static final int view_first_start_bg = 2131231507;
    public static final int view_first_start_top = 2131231508;
    /**
     * view_main_1 to view_main_6 are 2131231509 to 2131231514.
     */
    public static final int view_main_1 = 2131231509;
    public static final int view_main_2 = 2131231510;
    public static final int view_main_3 = 2131231511;
    public static final int view_main_4 = 2131231512;
    public static final int view_main_5 = 2131231513;
    public static final int view_main_6 = 2131231514;
    public static final int view_phone_code_line_short = 2131231516;
    public static final int view_tutorial_line = 2131231520;
    /**
     * wb_loading and wb_no_net, 2131231523 and 2131231524, keep the same _loading then _no_net
     * order as the prefixed triples above.
     */
    public static final int wb_loading = 2131231523;
    public static final int wb_no_net = 2131231524;
    public static final int web_sale_pay = 2131231525;
    public static final int webview_title = 2131231526;
    public static final int welcome_80_guideline = 2131231527;
    /**
     * yinsi_icon is the highest id here, 2131231532, and is separate from R$drawable.yinsi_icon at
     * 2131165556.
     */
    public static final int yinsi_icon = 2131231532;

    /**
     * Private, so nothing outside the class can create an instance; only the static fields are
     * used.
     */
    private R$id() {
    }
}
