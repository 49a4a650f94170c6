package app.util;

/**
 * The choices of one config screen, handed to the writers and to reportEvent. The field names are
 * the ones the writers read; for PUBG the 14-argument constructor fills them in screen order.
 */
public final class GameInfo {
    public String title;          // game version, e.g. "PUBG国服"
    public String channel;        // quality (NZ/UAM: mode)
    public String region;         // fps
    public String hdrMode;        // style 经典/鲜艳/写实/柔和/电影
    public String cdnUrl;         // anti-aliasing on/off
    public String apkUrl;         // anti-aliasing method
    public String iconUrl;        // anti-aliasing multiple
    public String bannerUrl;      // anti-aliasing count
    public String noticeUrl;      // shadow on/off
    public String shadowUrl;      // shadow quality
    public String feedbackUrl;    // shadow clarity
    public String helpUrl;        // dynamic shadow
    public String soundSettings;  // sound quality
    public String gameResolution; // resolution
    public String packageName;

    public GameInfo() {
    }

    public GameInfo(String title, String channel, String region, String hdrMode, String cdnUrl, String apkUrl,
                    String iconUrl, String bannerUrl, String noticeUrl, String shadowUrl, String feedbackUrl,
                    String helpUrl, String soundSettings, String gameResolution) {
        this.title = title;
        this.channel = channel;
        this.region = region;
        this.hdrMode = hdrMode;
        this.cdnUrl = cdnUrl;
        this.apkUrl = apkUrl;
        this.iconUrl = iconUrl;
        this.bannerUrl = bannerUrl;
        this.noticeUrl = noticeUrl;
        this.shadowUrl = shadowUrl;
        this.feedbackUrl = feedbackUrl;
        this.helpUrl = helpUrl;
        this.soundSettings = soundSettings;
        this.gameResolution = gameResolution;
        // CN and HD are the same game (HD only changes the quality grade), whose config
        // directory is Saved/Config/Android.
        this.packageName = "com.tencent.tmgp.pubgmhd";
    }
}
