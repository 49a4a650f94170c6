package app.util;

/**
 * The choices of one config screen, handed to the writers and to reportEvent. The field names are
 * the ones the writers read; for PUBG the 14-argument constructor fills them in screen order.
 */
public final class GameInfo {
    public String title;                     // game version, e.g. "PUBG国服"
    public String qualityLabel;              // quality (NZ/UAM: mode)
    public String fpsLabel;                  // fps
    public String hdrMode;                   // style 经典/鲜艳/写实/柔和/电影
    public String antiAliasingOnOff;         // anti-aliasing on/off
    public String antiAliasingType;          // anti-aliasing method
    public String msaaMultiple;              // anti-aliasing multiple
    public String msaaCount;                 // anti-aliasing count
    public String shadowOnOff;               // shadow on/off
    public String shadowQualityLabel;        // shadow quality
    public String csmResolution;             // shadow clarity
    public String dynamicShadowOnOff;        // dynamic shadow
    public String soundSettings;             // sound quality
    public String gameResolution;            // resolution
    public String packageName;

    public GameInfo() {
    }

    public GameInfo(String title, String qualityLabel, String fpsLabel, String hdrMode, String antiAliasingOnOff,
                    String antiAliasingType, String msaaMultiple, String msaaCount, String shadowOnOff,
                    String shadowQualityLabel, String csmResolution, String dynamicShadowOnOff, String soundSettings,
                    String gameResolution) {
        this.title = title;
        this.qualityLabel = qualityLabel;
        this.fpsLabel = fpsLabel;
        this.hdrMode = hdrMode;
        this.antiAliasingOnOff = antiAliasingOnOff;
        this.antiAliasingType = antiAliasingType;
        this.msaaMultiple = msaaMultiple;
        this.msaaCount = msaaCount;
        this.shadowOnOff = shadowOnOff;
        this.shadowQualityLabel = shadowQualityLabel;
        this.csmResolution = csmResolution;
        this.dynamicShadowOnOff = dynamicShadowOnOff;
        this.soundSettings = soundSettings;
        this.gameResolution = gameResolution;
        // CN and HD are the same game (HD only changes the quality grade), whose config
        // directory is Saved/Config/Android.
        this.packageName = "com.tencent.tmgp.pubgmhd";
    }
}
