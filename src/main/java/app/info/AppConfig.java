package app.info;

import android.content.Context;

/** Start-up configuration from DoLoadInfo and the install channel. */
public class AppConfig {
    private static final AppConfig INSTANCE = new AppConfig();

    /** Status message of the start-up request. */
    public String statusMessage;
    public String channelSuffix;
    public String apkName = "DeQualityPro.apk";
    /** QQ group number shown on the personal tab (DoLoadInfo "qqgroup"). */
    public String qqGroupNumber = "";
    /** The k= key of the QQ group link (DoLoadInfo "qqgroup_android_key"). */
    public String qqGroupLinkKey = "";
    public String channel = "";
    /** Behaviour-log switch (DoLoadInfo "logpost"): "0" = off. */
    public String reportSwitch = "1";

    public static AppConfig getInstance() {
        return INSTANCE;
    }

    /** The install channel saved at the first start ("numberString"), or "". */
    public static String getChannel(Context context) {
        return context.getSharedPreferences("userdata", Context.MODE_PRIVATE).getString("numberString", "");
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
