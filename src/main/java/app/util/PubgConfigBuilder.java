/*
 * Assembles sections of an INI-style game configuration as StringBuilders. Each builder method
 * writes section headers and fixed "+CVars=" lines, and hands per-setting lines to SettingsBuilder
 * using GameInfo fields. buildUserCustomProfile and buildFansProfile run encodeCVarValues on their
 * generated CVar lines before joining them with text that must stay plain, so the hex encoding
 * reaches neither the asset file contents nor the FansSwitcher block. buildSoundQuality returns
 * unencoded text, and resolveSaveFileName separately maps three GameInfo labels to a .sav name.
 * All methods are static and share no state.
 */
package app.util;

import android.content.Context;
import android.os.Build;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public final class PubgConfigBuilder {

    // ─────────────────────────────────────────────────────────────────
    // 基础画质设置块（shadow/msaa/hdr/quality + FPS）
    // ─────────────────────────────────────────────────────────────────

    /**
     * 构建音效画质 CVar 段落，并以 [ArtQuality] 的 WaterReflectionSetting 开头结尾
     */
    public static StringBuilder buildSoundQuality(String choice) {
        StringBuilder config = new StringBuilder();
        config.append("[SoundQuality]");
        // An unmatched choice leaves only the header with no SoundQualityType line, and a null
        // choice throws NullPointerException from the String switch.
        switch (choice) {
            case "低":
                config.append("\n").append("+CVars=SoundQualityType=0");
                break;
            case "高":
                config.append("\n").append("+CVars=SoundQualityType=1");
                break;
            case "超高":
                config.append("\n").append("+CVars=SoundQualityType=2");
                break;
        }
        // The blank line separates the sections; ArtQuality is appended whatever the choice was.
        config.append("\n").append("\n").append("[ArtQuality]").append("\n");
        config.append("+CVars=WaterReflectionSetting=").append(0);
        return config;
    }

    /**
     * 构建用户自定义画质设置块（核心配置块）
     */
    public static StringBuilder buildUserCustomProfile(Context ctx, GameInfo info) {
        StringBuilder config = new StringBuilder();
        config.append("[UserCustom DeviceProfile]");
        config.append("\n");
        config.append("+CVars=r.PUBGMaxSupportQualityLevel=3");

        SettingsBuilder.appendQualitySetting(config, info.qualityLabel);
        SettingsBuilder.appendHdrSetting(config, info.hdrMode);

        config.append("\n");
        config.append("+CVars=r.PUBGLDR=1");

        SettingsBuilder.appendMsaaSetting(config, info.antiAliasingOnOff, info.antiAliasingType, info.msaaMultiple, info.msaaCount);

        config.append("\n");
        config.append("+CVars=r.PUBGMSAASupport=4");

        SettingsBuilder.appendShadowSetting(config, info.shadowOnOff, info.shadowQualityLabel, info.csmResolution, info.dynamicShadowOnOff);

        SettingsBuilder.appendResolutionSetting(config, info.gameResolution);
        SettingsBuilder.appendFpsSetting(config, info.fpsLabel);

        // CVar 值加密
        encodeCVarValues(config);

        // 读取底部配置文件 BU.ini（API31+）/ BU1.ini（API31 以下）
        String fileName = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? "BU.ini" : "BU1.ini";
        // Encoding has already run before the asset text is read; doing it afterwards would also
        // hex-encode any "+CVars=" lines from the asset file.
        StringBuilder fileContent = new StringBuilder();
        try {
            // On IOException the trace is printed and the method continues with whatever lines
            // were read, possibly none, so the encoded block is still returned.
            InputStream is = ctx.getAssets().open(fileName);
            BufferedReader reader = new BufferedReader(new java.io.InputStreamReader(is));
            String line;
            while ((line = reader.readLine()) != null) {
                // readLine strips line terminators, so each line gets '\n' again and the appended
                // asset text ends with a newline.
                fileContent.append(line).append('\n');
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        config.append("\n").append("\n").append(fileContent);

        return config;
    }

    /**
     * 构建 Fans 适配区块（[FansSwitcher] + [FansCustom]）
     */
    public static StringBuilder buildFansProfile(GameInfo info) {
        StringBuilder config = new StringBuilder();
        config.append("[FansSwitcher]");
        config.append("\n");
        config.append("+CVars=r.PUBGMaxSupportQualityLevel=3");
        config.append("\n");
        config.append("+CVars=r.PUBGLDR=1");
        config.append("\n");
        config.append("+CVars=r.PUBGMSAASupport=4");

        // This FPS line stays plain, because only the separate fans builder is passed to
        // encodeCVarValues.
        SettingsBuilder.appendFpsSetting(config, info.fpsLabel);

        StringBuilder fans = new StringBuilder();
        fans.append("\n");
        fans.append("[FansCustom]");
        SettingsBuilder.appendQualitySetting(fans, info.qualityLabel);
        SettingsBuilder.appendHdrSetting(fans, info.hdrMode);
        SettingsBuilder.appendMsaaSetting(fans, info.antiAliasingOnOff, info.antiAliasingType, info.msaaMultiple, info.msaaCount);
        SettingsBuilder.appendShadowSetting(fans, info.shadowOnOff, info.shadowQualityLabel, info.csmResolution, info.dynamicShadowOnOff);

        // title must be non-null; for "PUBG-HD" the resolution setting is not written at all.
        if (info.title.equals("PUBG-HD")) {
            // PUBG-HD：硬编码 TCQualityGrade=6，不随设置变化
            fans.append("\n").append("+CVars=r.TCQualityGrade=").append("6");
        } else {
            SettingsBuilder.appendResolutionSetting(fans, info.gameResolution);
        }

        // CVar 值加密
        encodeCVarValues(fans);

        // Only fans was encoded, so the FansSwitcher lines above keep their readable values.
        config.append("\n").append(fans);
        return config;
    }

    // ─────────────────────────────────────────────────────────────────
    // 公共辅助方法
    // ─────────────────────────────────────────────────────────────────

    /**
     * 对 StringBuilder 中所有以 "+CVars=" 开头的行，
     * 将等号后面的值逐字符异或 0x79，转换为十六进制字符串。
     * 其他内容不受影响。
     */
    public static void encodeCVarValues(StringBuilder sb) {
        // "\\R" matches any line break, including "\r\n". split drops trailing empty strings, so
        // trailing blank lines are lost while inner blank lines are kept.
        String[] lines = sb.toString().split("\\R");
        sb.setLength(0);
        for (String line : lines) {
            if (line.startsWith("+CVars=")) {
                // The first '=' is the one inside "+CVars=", so the rest of the line, the CVar
                // name included, is encoded.
                int eqIdx = line.indexOf('=') + 1;
                sb.append(line, 0, eqIdx);
                for (char c : line.substring(eqIdx).toCharArray()) {
                    // Example: "+CVars=r.A=1" gives eqIdx 7, then 'r' 0x72^0x79=0B, '.'
                    // 0x2E^0x79=57, 'A' 0x41^0x79=38, '=' 0x3D^0x79=44, '1' 0x31^0x79=48, giving
                    // "+CVars=0B57384448". A char above 0xFF gives more than two hex digits.
                    sb.append(String.format("%02X", (int) c ^ 0x79));
                }
            } else {
                sb.append(line);
            }
            // Every line is terminated and the last '\n' is removed below, so the output never
            // ends with a newline. An empty builder goes in and comes out empty.
            sb.append('\n');
        }
        // 去掉末尾多余换行
        if (sb.length() > 0 && sb.charAt(sb.length() - 1) == '\n') {
            sb.setLength(sb.length() - 1);
        }
    }

    /**
     * 按画质、帧率与风格的组合映射存档文件名，无匹配时返回 null
     */
    public static String resolveSaveFileName(GameInfo info) {
        // The three labels are joined with no separator, and a null label adds the text "null",
        // which reaches default. Only twenty combinations are mapped. For example, qualityLabel
        // "HDR" and fpsLabel "90FPS" with either of the two style labels give 414.sav or 411.sav.
        String key = info.qualityLabel + info.fpsLabel + info.hdrMode;
        String fileName;
        switch (key) {
            case "\u8d85\u9ad8\u6e0590FPS\u67d4\u548c":
                fileName = "514.sav";
                break;
            case "\u8d85\u9ad8\u6e0590FPS\u7ecf\u5178":
                fileName = "511.sav";
                break;
            case "\u5747\u8861120FPS\u67d4\u548c":
                fileName = "224.sav";
                break;
            case "\u5747\u8861120FPS\u7ecf\u5178":
                fileName = "221.sav";
                break;
            case "HDR120FPS\u67d4\u548c":
                fileName = "424.sav";
                break;
            case "HDR120FPS\u7ecf\u5178":
                fileName = "421.sav";
                break;
            case "\u6d41\u754590FPS\u67d4\u548c":
                fileName = "114.sav";
                break;
            case "\u6d41\u754590FPS\u7ecf\u5178":
                fileName = "111.sav";
                break;
            case "\u6d41\u7545120FPS\u67d4\u548c":
                fileName = "124.sav";
                break;
            case "\u6d41\u7545120FPS\u7ecf\u5178":
                fileName = "121.sav";
                break;
            case "\u9ad8\u6e05120FPS\u67d4\u548c":
                fileName = "324.sav";
                break;
            case "\u9ad8\u6e05120FPS\u7ecf\u5178":
                fileName = "321.sav";
                break;
            case "\u9ad8\u6e0590FPS\u67d4\u548c":
                fileName = "314.sav";
                break;
            case "\u9ad8\u6e0590FPS\u7ecf\u5178":
                fileName = "311.sav";
                break;
            case "\u8d85\u9ad8\u6e05120FPS\u67d4\u548c":
                fileName = "524.sav";
                break;
            case "\u8d85\u9ad8\u6e05120FPS\u7ecf\u5178":
                fileName = "521.sav";
                break;
            case "\u5747\u886190FPS\u67d4\u548c":
                fileName = "214.sav";
                break;
            case "\u5747\u886190FPS\u7ecf\u5178":
                fileName = "211.sav";
                break;
            case "HDR90FPS\u67d4\u548c":
                fileName = "414.sav";
                break;
            case "HDR90FPS\u7ecf\u5178":
                fileName = "411.sav";
                break;
            default:
                // Callers must handle null for any unmapped combination.
                return null;
        }
        return fileName;
    }

}
