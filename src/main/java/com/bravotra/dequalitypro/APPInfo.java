/*
 * Holds the app's shared string constants: preference keys, intent extra keys, analytics field
 * values, setting option names, help articles and server addresses. Fields set to literals are
 * compile-time constants that the Java compiler copies into each class that reads them, so
 * changing one means rebuilding every user. Fields built with host() or a begin$ helper are
 * computed once, when their interface is first initialized, so the dequalitypro.server property
 * must be set before any of them is read.
 */
package com.bravotra.dequalitypro;

public class APPInfo {

    /** The server replacement given by the setting dequalitypro.server, else the real host. */
    public static String host(String real) {
        // System.getProperty returns the given default when the property is unset. Every caller
        // uses the same property name, so setting it points all of those addresses at one server,
        // while leaving it unset keeps each caller's own default.
        return System.getProperty("dequalitypro.server", real);
    }

    /**
     * Values grouped by the log field they fill: which feature, which event, where the user
     * triggered it and what kind of user.
     */
    public interface BehaviorLogData {

        interface FunctionModule {
            String Rendering = "Rendering"; // 渲染优化
            String Balance_120 = "Balance_120"; // 平衡120画质 ultra
            /**
             * The value uses a hyphen, unlike GlobalParams.Anti_aliasing, so the two strings are
             * not interchangeable.
             */
            String Anti_Aliasing = "Anti-Aliasing";
            String HD_120 = "";
            String Shadow = "Shadow"; // 阴影
            String ToneQuality = "ToneQuality"; // 灵耳音质
            String other = "other";
        }

        interface EventType {
            String payment_page = "payment_page"; // 支付弹窗
            String open_success = "open_success"; // 开启成功
            String open_fail = "open_fail"; // 开启失败
        }

        interface Trigger_position {
            String trial = "trial"; // 限时免费使用
            String open = "open"; // 开通会员
            String exchange = "exchange_center"; // 兑换会员
            String Home = "home"; // 首页
            String Personal = "Personal"; // 个人中心
        }

        /**
         * User types are numeric codes held as strings, so they must be compared with equals
         * against "0", "1" or "2", not as ints.
         */
        interface UerType {
            String normal = "1";
            String tourist = "0";
            String vip = "2";
        }

    }

    public interface Address {
        /**
         * Resolved through host(), and the three page addresses below append fixed paths to it, so
         * the override moves all of them.
         */
        String OfficialAddress = host("https://www.vendor.example");
        String HiddenPolicy = OfficialAddress + "/qualityproappPrivacy";
        String UserAgree = OfficialAddress + "/qualityproappAgreement";
        /**
         * Not passed through host(), so the override leaves it unchanged.
         */
        String ICP_BA = "https://beian.miit.gov.cn/#/Integrated/index";
        String CancelAccount = OfficialAddress + "/appCancellation";
    }

    /**
     * Field names for one agreement record; agreement_status takes the codes listed in
     * AgreementStatus.
     */
    public interface AgreementInfo {
        // 协议名称
        String name = "name";
        // 创建时间
        String create_time = "create_time";
        // 修改时间
        String change_time = "change_time";
        // 协议状态：0未签约 1生效 2已取消
        String agreement_status = "agreement_status";
        // 协议款项
        String g_price = "g_price";
        // 扣费时间
        String charge_time = "charge_time";
    }

    public interface AgreementStatus {
        String Unsigned = "0";
        String In_effect = "1";
        String Cancelled = "2";
    }

    public interface SpData {
        /**
         * Same name as the literal that MyApplication.getUserDataPrefs passes to
         * getSharedPreferences, so the two must change together.
         */
        String SP_NAME = "userdata";
        String IS_FIRST_OPEN = "tutorial"; // 使用指南界面已完成
        String IS_FIRST_LOGIN = "is_first_login";
        String intervalTime = "interval_Time";
        String isNoHint = "is_no_hint"; // 延时警告是否不再提示
        String REFUSE_WRITE = "refuse_write";
        String IS_FIRST_INSTALL = "install";
        // 非VIP使用次数
        String OPEN_TIMES = "open_times";
        String IS_GO_GOOD = "is_go_good";
        String NUMBER_STRING = "numberString";
        String USER_ID = "user_id";
    }

    /**
     * Several keys here are the same strings as IntentExtra fields (screen_quality, screen_fps,
     * game_resolution, Anti_aliasing, game_shadow, sound_quality, screen_style), so a value stored
     * under one name matches the other.
     */
    public interface GlobalParams {
        String game_version = "game_version"; // 游戏版本
        String ec_lock = "ec_lock"; // 区域锁
        String uam_fps = ""; // 无区域锁帧率
        String game_resolution = "game_resolution"; // 分辨率
        String screen_fps = "screen_fps"; // 帧率
        String screen_quality = "screen_quality"; // 画质
        String screen_style = "screen_style"; // 美化
        String game_shadow = "game_shadow"; // 阴影
        /**
         * The three shadow sub-keys share the game_shadow_ prefix of the main shadow key.
         */
        String game_shadow_clarity = "game_shadow_clarity"; // 阴影-清晰度
        String game_shadow_dynamic = "game_shadow_dynamic"; // 阴影-动态
        String game_shadow_quality = "game_shadow_quality"; // 阴影-画质
        String sound_quality = "sound_quality"; // 灵耳音质
        String Anti_aliasing = "Anti_aliasing"; // 渲染优化
        String Anti_aliasing_method = "Anti_aliasing_method"; // 渲染优化-抗锯齿
        String Anti_aliasing_multiple = "Anti_aliasing_multiple";
        String Anti_aliasing_count = "Anti_aliasing_count";
        String uam_image = "uam_image"; // 默认背景
        String nz_anti_aliasing = "nz_anti_aliasing"; // 和平精英-渲染优化
        String nz_screen_quality = "nz_screen_quality"; // 和平精英-高清画质
        String nz_fps = "nz_fps"; // 和平精英-超高帧
        String uwo_screen_quality = "uwo_screen_quality"; // 国际服 平衡120 ultra 高清画质
        String uwo_fps = ""; // 国际服 平衡120 ultra 超高清帧
        String uwo_screen_style = "uwo_screen_style"; // 国际服 平衡120 ultra 美化
        String lolm_fps = "lolm_fps"; // 英雄联盟-超帧
    }

    public interface ShareClass {
        String SHARE_NAME = "手游画质助手";
        String SHARE_SLOGAN = "一键提升画质，手感瞬间起飞";
        /**
         * Format string with three %s slots filled in order; formatting it with "A", "B" and "C"
         * gives 【A-B，下载地址：C】.
         */
        String SHARE_CONTENT = "【%s-%s，下载地址：%s】";
        String SHARE_IMAGE = "https://res.vendor.example/wc/image/2026-03/038f8f8ff0ed230c.png";
        String SHARE_URL = "https://www.vendor.example/qualityproapp";
    }

    /**
     * Entries come in pairs: a display title and, under the same name plus _url, the article it
     * opens.
     */
    public interface HelpCenter {
        String beginner_video_tutorial = "新手视频教程";
        String beginner_video_tutorial_url = "https://www.vendor.example/article/7775.html";

        String apply_permission_problem = "申请权限常见问题（必看）";
        String apply_permission_problem_url = "https://www.vendor.example/article/7776.html";

        String uam_modify_tutorial = "";
        String uam_modify_tutorial_url = "https://www.vendor.example/article/7777.html";

        String common_problem = "";
        String common_problem_url = "https://www.vendor.example/article/7778.html";

        String wireless_debugging_problem = "";
        String wireless_debugging_problem_url = "https://www.vendor.example/article/7779.html";

        String uam_common_problem = "暗区修改常见问题";
        String uam_common_problem_url = "https://www.vendor.example/article/7780.html";

    }

    /**
     * Keys for permission handling: two permission kinds, then three outcome states.
     */
    public interface Permission_apply {
        String AUDIO_PERMISSION = "AUDIO_PERMISSION";
        String WRITE_PERMISSION = "WRITE_PERMISSION";

        String permission_phone_state = "phone_state";
        String permission_write_refuse = "write_refuse";
        String permission_all_refuse = "all_refuse";
    }

    /**
     * Each nested interface lists the allowed values of one setting.
     */
    public interface SettingParameter {
        String open = "";
        String close = "";
        String standard = "";

        interface GameVersion {
            String PUBG_HD = "PUBG-HD"; // 小飞机 高清
            String PUBG_CN = ""; // 小飞机 国服
            String PUBG_UWO = ""; // 小飞机 国际服
            String UAM = ""; // 暗区
            String LoLM = "英雄联盟手游";
        }

        interface ScreenQuality {
            String balance = "";
            String Standard = "";
            String quality = "";
            String performance = "";
            String exquisite = "";
            String smooth = "";
            String Ultra_clear = "";
            String ultimate = "";
            String HDR = "";
            String Ultra_HD = "";
            String HD = "";
        }

        interface ScreenFPS {
            String auto = "";
            String sixty = "";
            String ninety = "";
            String hundred_twenty = "";
        }

        interface ScreenStyle {
            String realistic = "";
            String soft = "";
            String colorful = "";
            String classics = "";
            String film = "";
        }

        interface GameShadow {
            interface Quality {
                String low = "";
                String middle = "";
                String high = "";
            }
        }

        interface SoundQuality {
            String low = "";
            String high = "";
            String super_high = "";
        }

        interface AntiAliasing {
            interface Method {
                String TAA = "";
                String FXAA = "";
                String MSAA = "";
            }
        }

    }

    /**
     * Mixes full base addresses resolved through host(), path fragments starting with "/" that
     * carry no host, and login, payment and analytics identifiers.
     */
    public interface AppID {
        String packageName = "DeQualityPro.apk";
        String uninstallPay = "/Index/Pay/UninstallBuy";
        String uninstallPayWebUri = "/Pay/UninstallAppPayV1";
        String autoStatus = "/AutoRenew/queryAutostatus";
        /**
         * Both bases are read through host() once, at interface initialization; setting the
         * property later has no effect on them.
         */
        String urlBase = host("https://app.vendor.example");
        String bugHoleBase = host("https://wbman.vendor.example");
        String STATE = "wechat_sdk_demo_test_neng";
        String SCOPE = "snsapi_userinfo";
        String ProductId = "638";
        String QQ_APP_ID = "";
        String WX_APP_ID = "";
        String WX_APP_SECRET = "";
        String PGYER_API_KEY = "";
        String PGYER_APP_KEY = "";
        String VERSION_NAME = "3.0.1";
        String DataSendPort = "/logs/appClientlogs";
        String AppPay = "/Index/WapAppUser/AppPay";
        String AppPaySuccess = "/Index/WapAppUser/AppPaySuccess";
        /**
         * Ends with "/" so a relative path can be appended directly.
         */
        String myCenter = host("https://www.vendor.example") + "/";
        /**
         * ProductId is joined in as the g_id query parameter, so the value ends in
         * "/ExchangeCode?g_id=638".
         */
        String wc_exchange = host("https://www.shopvendor.example") + "/ExchangeCode?g_id=" + ProductId;
        String GET_USERDATA = "/Index/WapAppUser/AppUserData";
        String Delete_USERDATA = "/Index/WapAppUser/DeleteAppUser";
        String Key = "";
        String GetAppQQUser = "/Index/WapAppUser/GetAppQQUser";
        String GetAppWxUser = "/Index/WapAppUser/GetAppWxUser";
        String KEFU_URL = "";
        String APP_KEFU_NAME = "手游画质助手";
        String keFuUrlPart = "/Index/UserLogin/CustomJump";
        String pbe_Key = "";
        String commonProblem = "/Index/CommonProblem/list";
        String ProSerUrlPart = "/Index/UserLogin/DoLoadInfo";
        String proServiceSuccess = "";
        String PHONE_CODE = "/Index/WapAppUser/PhoneCode";
        String PHONE_CONFIRM = "/Index/WapAppUser/PhoneConfirm";
        String EMAIL_CODE = "/Index/WapAppUser/EmailCode";
        String EMAIL_CONFIRM = "/Index/WapAppUser/EmailConfirm";
        String APPLICATION_KEY = "";
        String CheckSignKey = "";
        /**
         * Interface fields initialize in textual order, and this one is computed by calling its
         * static helper at that point rather than being inlined as a constant.
         */
        String CHECK_WEIXIN_URL = begin$CHECK_WEIXIN_URL();

        static String begin$CHECK_WEIXIN_URL() {
            return host("https://www.vendor.example") + "/" + "wxcode";

        }

        String dataPbeBase = begin$dataPbeBase();

        static String begin$dataPbeBase() {
            // Goes through host(), so the override applies to it.
            return host("http" + "://" + "logs" + ".vendor.example");

        }

        String wssBase = begin$wssBase();

        static String begin$wssBase() {
            // Not passed through host(), so the override never changes this base.
            return "https" + "://" + "wss" + ".vendor.example";

        }

        String bLogKey = "";
        String bLogValue = begin$bLogValue();

        static String begin$bLogValue() {
            return "";

        }

        String Secret_Login = "/secfreeLogin";
        String ONLINE_CHECK = "/onlineCheck";
        String GET_ONLINE_TAG = "/onlineTag";
        String BUG_HOLE = "/loadAppMemberStatus";
        String UM_id = "";
    }

    /**
     * MyApplication puts IS_NEED_TOP_AC_JUMP on its shortcut intent and NEED_REFRESH_ONLINE_TAG on
     * the service bind intent, so renaming either changes the key that receivers must look up.
     */
    public interface IntentExtra {

        String TITLE_TEXT = "title_text";

        String SHOW_URL = "show_url";

        String payment_package = "payment_package";

        String screen_quality = "screen_quality";


        String screen_fps = "screen_fps";


        String game_resolution = "game_resolution";


        String Screen_resolution = "Screen_resolution";
        String Anti_aliasing_fit = "Anti_aliasing_fit";


        String Anti_aliasing = "Anti_aliasing";
        String game_shadow_fit = "game_shadow_fit";


        String game_shadow = "game_shadow";


        String sound_quality = "sound_quality";


        String phone_brand = "phone_brand";


        String phone_model = "phone_model";


        String Android_version = "Android_version";


        String phone_processor = "phone_processor";

        String user_type = "user_type";

        String payment = "payment";

        String IS_PAY_SUCCESS = "is_pay_success";

        String quality = "quality";

        String clarity = "clarity";

        String method = "method";

        String multiple = "multiple";

        String count = "count";

        String dynamic = "dynamic";

        String payment_entry = "payment_entry";
        String event_type = "event_type";
        String trigger_position = "trigger_position";
        String function_module = "function_module";
        String function_type = "function_type";
        String screen_style = "screen_style";
        String IS_OPEN_CONFIG = "is_open_config";
        String IS_NEED_TOP_AC_JUMP = "is_need_top_ac_jump";
        /**
         * The value is camel case, unlike most keys here, so it must be spelled exactly as the
         * receiving side reads it.
         */
        String IS_NEED_KEFU = "isNeedKefu";
        String INDEX = "index";
        String STATUS = "status";
        String NEED_REFRESH_ONLINE_TAG = "needRefreshOnlineTag";
        String FINALLY_AC_NAME = "finally_ac_name";
        String NEXT_INTENT_NAME = "next_intent_name";
    }

}
