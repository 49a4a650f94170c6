/*
 * Holds an int constant for each string name, with the values rising as the names sort by
 * character code.
 */
package com.bravotra.dequalitypro;

public final class R$string {
    public static final int about_us_agreement = 2131689499;
    public static final int about_us_ba = 2131689500;
    public static final int about_us_cancel_account = 2131689501;
    public static final int about_us_copyright = 2131689502;
    public static final int about_us_update = 2131689503;
    public static final int about_us_website = 2131689504;
    public static final int app_name = 2131689506;
    public static final int app_version = 2131689520;
    public static final int apply_certain_content = 2131689522;
    public static final int apply_szk_permission_content = 2131689523;
    public static final int cancel_account = 2131689526;
    public static final int configured_content = 2131689532;
    public static final int configuring_content = 2131689533;
    public static final int dialog_cancel_account = 2131689534;
    public static final int dialog_update_content = 2131689535;
    /**
     * The fg_ names run from fg_contract_management at 2131689540 through the fg_mine_ entries to
     * 2131689547.
     */
    public static final int fg_contract_management = 2131689540;
    public static final int fg_mine_about_us = 2131689541;
    public static final int fg_mine_call_kefu = 2131689542;
    public static final int fg_mine_give_good = 2131689543;
    public static final int fg_mine_help_center = 2131689544;
    public static final int fg_mine_setting = 2131689545;
    public static final int fg_mine_share = 2131689546;
    public static final int fg_mine_ticket = 2131689547;
    /**
     * first_start_content is also an R$drawable name, 2131165378; this string id is 2131689548.
     */
    public static final int first_start_content = 2131689548;
    public static final int first_start_content_1 = 2131689549;
    public static final int good_invitation_content = 2131689550;
    public static final int main_hint_content = 2131689554;
    /**
     * The persion_page_text suffixes sort as text, so 1, 10, 12, 4 and 8 give 2131689619 to
     * 2131689623, and person_page_text11 follows at 2131689624 because person differs from persion
     * at o against i.
     */
    public static final int persion_page_text1 = 2131689619;
    public static final int persion_page_text10 = 2131689620;
    public static final int persion_page_text12 = 2131689621;
    public static final int persion_page_text4 = 2131689622;
    public static final int persion_page_text8 = 2131689623;
    public static final int person_page_text11 = 2131689624;
    /**
     * share_cancel, share_link, share_qq, share_wc and share_wc_group are 2131689626 to
     * 2131689630.
     */
    public static final int share_cancel = 2131689626;
    public static final int share_link = 2131689627;
    public static final int share_qq = 2131689628;
    public static final int share_wc = 2131689629;
    public static final int share_wc_group = 2131689630;
    public static final int shortcut_sale_title = 2131689631;
    public static final int start_type_dialog_content = 2131689632;

    private R$string() {
    }
}
