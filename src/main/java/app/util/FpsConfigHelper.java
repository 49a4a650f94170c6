package app.util;

/**
 * Maps the UAM choices to the stem of the bundled templates: quality mode (qualityLabel) 性能/均衡/品质/极致
 * gives the first digit 1-4, max fps (fpsLabel) 90FPS/120FPS the second digit 1-2, so "品质" at
 * "120FPS" reads u/321.ini (GameUserSettings) and u/322.ini (UserDefineConfig).
 */
public final class FpsConfigHelper {

    public static String getFpsCode(GameInfo gameInfo) {
        int mode = java.util.Arrays.asList("性能", "均衡", "品质", "极致").indexOf(gameInfo.qualityLabel);
        int fps = java.util.Arrays.asList("90FPS", "120FPS").indexOf(gameInfo.fpsLabel);
        if (mode < 0 || fps < 0) {
            return null;
        }
        return String.valueOf(mode + 1) + (fps + 1);
    }
}
