/*
 * Appends engine console-variable lines of the form "+CVars=name=value", each preceded by a
 * newline, to a caller's StringBuilder, and converts display labels into short keys. Each append
 * method covers one setting group, and callers build one config text by calling them in turn on
 * the same builder. Labels are matched exactly in switch statements. An unmatched label either
 * appends nothing or leaves a key with an empty value. A null label throws NullPointerException,
 * because a switch on a String dereferences it.
 */
package app.util;

public final class SettingsBuilder {
    //分辨率
    public static void appendResolutionSetting(StringBuilder sb, String resolutionLabel) {
        // The newline is written inside each case, so an unknown resolution label appends nothing
        // at all. For example, "1080P" appends "\n+CVars=r.MobileContentScaleFactor=1.25".
        switch (resolutionLabel) {
            case "480P":
                sb.append("\n");
                sb.append("+CVars=r.MobileContentScaleFactor=").append("0.75");
                break;

            case "720P":
                sb.append("\n");
                sb.append("+CVars=r.MobileContentScaleFactor=").append("1.00");
                break;

            case "1080P":
                sb.append("\n");
                sb.append("+CVars=r.MobileContentScaleFactor=").append("1.25");
                break;

            case "伪2K":
                sb.append("\n");
                sb.append("+CVars=r.MobileContentScaleFactor=").append("1.48");
                break;

            case "2K":
                sb.append("\n");
                sb.append("+CVars=r.MobileContentScaleFactor=").append("2.00");
                break;

            case "4K":
                sb.append("\n");
                sb.append("+CVars=r.MobileContentScaleFactor=").append("3.00");
                break;
        }
    }

    //HDR
    public static void appendHdrSetting(StringBuilder sb, String styleLabel) {
        // The key is written before the switch, so an unrecognised style leaves
        // "+CVars=r.UserHDRSetting=" with no value.
        sb.append("\n");
        sb.append("+CVars=r.UserHDRSetting=");
        switch (styleLabel) {
            case "经典":
                sb.append(1);
                break;

            case "鲜艳":
                sb.append(2);
                break;

            case "写实":
                sb.append(3);
                break;

            case "柔和":
                sb.append(4);
                break;

            case "电影":
                sb.append(6);
                break;

        }
    }

    //反走样
    public static void appendMsaaSetting(StringBuilder sb, String antiAliasingOnOff, String antiAliasingType, String msaaMultiple, String msaaCount) {
        sb.append("\n");
        sb.append("+CVars=r.UserMSAASetting=");
        // "关闭" writes only UserMSAASetting=0. "开启" writes 1 plus the type, MobileMSAA and
        // MSAACount lines. Any other label leaves the key without a value.
        switch (antiAliasingOnOff) {
            case "关闭":
                sb.append(0);
                break;

            case "开启":
                sb.append(1);

                sb.append("\n");
                sb.append("+CVars=r.DefaultFeature.AntiAliasing=");
                // The written values do not follow the case order: FXAA maps to 1.0 and TAA to
                // 2.0. An unknown type leaves this key empty, but the MSAA lines after it are
                // still written.
                switch (antiAliasingType) {
                    case "关闭":
                        sb.append("0.0");
                        break;

                    case "TAA":
                        sb.append("2.0");
                        break;

                    case "FXAA":
                        sb.append("1.0");
                        break;

                    case "MSAA":
                        sb.append("3.0");
                        break;

                }

                sb.append("\n");
                // msaaMultiple and msaaCount must be numeric text, or parseFloat throws. The
                // value is written in float form, so "4" becomes "4.0".
                sb.append("+CVars=r.MobileMSAA=").append(Float.parseFloat(msaaMultiple));
                sb.append("\n");
                sb.append("+CVars=r.MSAACount=").append(Float.parseFloat(msaaCount));
                break;
        }
    }

    //画质
    public static void appendQualitySetting(StringBuilder sb, String qualityLabel) {
        sb.append("\n");
        sb.append("+CVars=r.UserQualitySetting=");
        // "高清" and "HDR" both write quality 2 and differ only in the extra MobileHDR line, 0.0
        // versus 1.0. Unknown labels leave the quality key empty.
        switch (qualityLabel) {
            case "流畅":
                sb.append(0);
                break;

            case "均衡":
                sb.append(1);
                break;

            case "高清":
                sb.append(2);

                sb.append("\n");
                sb.append("+CVars=r.MobileHDR=0.0");
                break;

            case "HDR":
                sb.append(2);

                sb.append("\n");
                sb.append("+CVars=r.MobileHDR=1.0");
                break;

            case "超高清":
                sb.append(3);
                break;

            case "极清":
                sb.append(4);
                break;
        }
    }

    //阴影
    public static void appendShadowSetting(StringBuilder sb, String shadowOnOff, String shadowQualityLabel, String csmResolution, String dynamicShadowOnOff) {
        sb.append("\n");
        sb.append("+CVars=r.UserShadowSwitch=");
        // Only "开启" writes the detailed shadow lines. Within them, the quality and dynamic-shadow
        // keys are still written when their label is unmatched, just with no value.
        switch (shadowOnOff) {
            case "开启":
                sb.append(1);

                sb.append("\n");
                sb.append("+CVars=r.ShadowQuality=");
                switch (shadowQualityLabel) {
                    case "关闭":
                        sb.append(0);
                        break;

                    case "低":
                        sb.append(1);
                        break;

                    case "中":
                        sb.append(2);
                        break;

                    case "高":
                        sb.append(3);
                        break;
                }

                sb.append("\n");
                // csmResolution is appended exactly as given, with no numeric check.
                sb.append("+CVars=r.Shadow.MaxCSMResolution=").append(csmResolution);
                sb.append("\n");

                // The cascade count and distance scale are fixed whenever shadows are on, whatever
                // quality was chosen.
                sb.append("+CVars=r.Shadow.CSM.MaxMobileCascades=2");
                sb.append("\n");
                sb.append("+CVars=r.Shadow.DistanceScale=2.0");
                sb.append("\n");

                sb.append("+CVars=r.Mobile.DynamicObjectShadow=");
                switch (dynamicShadowOnOff) {
                    case "开启":
                        sb.append(1);
                        break;

                    case "关闭":
                        sb.append(0);
                        break;
                }
                break;

            case "关闭":
                sb.append(0);
                break;
        }
    }

    //帧率
    public static void appendFpsSetting(StringBuilder sb, String fpsLabel) {
        // Only two groups of labels write anything. "90/120FPS" sets every device FPS key to 8,
        // while "60FPS（极限）" and "自动调节" set them all to 60. Any other label appends nothing.
        switch (fpsLabel) {
            case "90/120FPS":
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSDef=8");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSLow=8");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSMid=8");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSHigh=8");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSHDR=8");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSUltralHigh=8");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSUltimateHigh=8");
                break;

            case "60FPS（极限）":
            case "自动调节":
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSDef=60");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSLow=60");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSMid=60");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSHigh=60");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSHDR=60");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSUltralHigh=60");
                sb.append("\n");
                sb.append("+CVars=r.PUBGDeviceFPSUltimateHigh=60");
                break;
        }
    }

    public static String toOpenClose(String switchLabel) {
        // Any label other than "开启", including "关闭", gives "close"; a null label throws.
        return switchLabel.equals("开启") ? "open" : "close";
    }

    public static String toQualityKey(String qualityLabel) {
        // Unknown quality labels give an empty string rather than null.
        switch (qualityLabel) {
            case "流畅":
                return "smooth";
            case "均衡":
                return "balance";
            case "性能":
                return "performance";
            case "高清":
                return "HD";
            case "极清":
                return "Ultra_clear";
            case "HDR":
                return "HDR";
            case "超高清":
                return "Ultra_HD";
            case "品质":
                return "quality";
            case "极致":
                return "ultimate";
            default:
                return "";
        }
    }

    /**
     * Unknown level labels give an empty string rather than null.
     */
    public static String toLevelName(String levelLabel) {
        switch (levelLabel) {
            case "低":
                return "low";
            case "中":
                return "middle";
            case "默认":
                return "default";
            case "高":
                return "high";
            case "超高":
                return "super_high";
            default:
                return "";
        }
    }

    /**
     * "90/120FPS" gives "120", and "自动调节" is returned unchanged rather than translated. Unknown
     * labels give an empty string.
     */
    public static String toFpsName(String fpsLabel) {
        switch (fpsLabel) {
            case "60FPS（极限）":
                return "60";
            case "默认":
                return "default";
            case "90FPS":
                return "90";
            case "90/120FPS":
                return "120";
            case "自动调节":
                return "自动调节";
            default:
                return "";
        }
    }
}
