/*
 * Builds a game settings ini from a bundled template. The template asset is copied into app files
 * and read whole as UTF-8 text. Three key lines are then rewritten from the quality, frame-rate
 * and anti-aliasing labels of a GameInfo, and the text is handed to SdkHelper.writeConfigFile. The
 * three map methods turn display labels into ini values. They return null for unknown labels, so
 * replaceIniValue leaves that key as the template had it.
 */
package app.util;

import android.content.Context;

import app.sdk.util.SdkHelper;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;

public final class GraphicsConfigWriter {

    /**
     * 应用画质配置到 NZSystemSetting.ini。
     *
     * @param context 上下文
     * @param setting 画质设置
     * @return 写入结果，失败时返回 -1
     */
    public static int applyGraphicsConfig(Context context, GameInfo setting) {
        try {
            // The copied template is the only input, and its path is checked for existence before
            // anything is read.
            String templatePath = AppUtils.copyAssetToFiles(context, null, "nz_template.ini", true);
            File templateFile = new File(templatePath);
            if (!templateFile.exists()) return -1;
            String fileContent;
            try (FileInputStream fis = new FileInputStream(templateFile)) {
                // The buffer is sized to the file length, so the template's bytes become one
                // string.
                byte[] buffer = new byte[(int) templateFile.length()];
                fis.read(buffer);
                fileContent = new String(buffer, StandardCharsets.UTF_8);
            }

            // 字段映射替换 模型->字段
            String qualityLabel = setting.qualityLabel;
            String fpsLabel = setting.fpsLabel;
            String antiAliasingOnOff = setting.antiAliasingOnOff;

            // 字段安全替换（避免误替换）
            fileContent = replaceIniValue(fileContent, "QualityLevel=", mapQualityLevel(qualityLabel));
            fileContent = replaceIniValue(fileContent, "FPSLevel=", mapFpsLevel(fpsLabel));
            fileContent = replaceIniValue(fileContent, "bAntiAliasing=", mapSwitchValue(antiAliasingOnOff));

            // 写入游戏配置文件
            int writeResult = SdkHelper.writeConfigFile(context, "com.tencent.tmgp.nz", "NZSystemSetting.ini", fileContent);

            // The temporary copy is removed only on the normal path; an exception jumps to the
            // catch block and the copy stays.
            AppUtils.deleteFileSafely(templateFile);
            return writeResult;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }


    // 画质等级 -> 数字映射
    public static String mapQualityLevel(String level) {
        // Null and unknown labels map to null, so the caller skips this key.
        if (level == null) return null;
        switch (level) {
            case "流畅":
                return "1";
            case "标准":
                return "2";
            case "精致":
                return "3";
            case "高清":
                return "4";
            case "极致":
                return "5";
            default:
                return null;
        }
    }


    /**
     * 帧率选项 -> 字段值。
     *
     * @param value 帧率字符串
     */
    public static String mapFpsLevel(String value) {
        if (value == null) return null;
        switch (value) {
            case "低":
                return "1";
            case "中":
                return "2";
            case "高":
                return "3";
            case "超高":
                return "4";
            case "60FPS（极限）":
                return "5";
            case "90FPS":
                return "6";
            case "120FPS":
                return "7";
            case "144FPS":
                return "8";
            case "165FPS":
                return "9";
            default:
                return null;
        }
    }

    /**
     * 字段值安全替换。将 key 之后到行尾的内容替换为新值
     *
     * @param content  原字符串
     * @param key      例如 "QualityLevel="
     * @param newValue 新值，为 null 时不替换
     * @return 替换后的内容
     */
    public static String replaceIniValue(String content, String key, String newValue) {
        if (newValue == null) return content;
        // The key becomes a regex group with '=' escaped, and everything after it up to the line
        // break is replaced. Every match is rewritten, so each line containing the key gets the
        // new value. The keys used here contain only letters and '=', and the mapped values
        // contain no '$' or '\', so nothing in them is read as regex syntax.
        return content.replaceAll("(" + key.replace("=", "\\=") + ")[^\\r\\n]*", "$1" + newValue);
    }

    /**
     * 设置 开\关 -> 字段值
     * @param value 开关选项
     */
    public static String mapSwitchValue(String value) {
        // "开启" maps to "True" and "关闭" to "False"; any other label leaves bAntiAliasing unchanged.
        if (value == null) return null;
        switch (value) {
            case "开启":
                return "True";
            case "关闭":
                return "False";
            default:
                return null;
        }
    }
}
