/*
 * Holds an int constant for each of eight mipmap names.
 */
package com.bravotra.dequalitypro;

public final class R$mipmap {
    /**
     * bg_first_start_1 to bg_first_start_3 and bg_first_start_bottom are 2131558400 to 2131558403;
     * R$drawable's bg_first_start, 2131165328, is a different name and value.
     */
    public static final int bg_first_start_1 = 2131558400;
    public static final int bg_first_start_2 = 2131558401;
    public static final int bg_first_start_3 = 2131558402;
    public static final int bg_first_start_bottom = 2131558403;
    public static final int ic_launcher = 2131558404;
    /**
     * ic_launcher_background here is 2131558405, not the R$drawable field of the same name,
     * 2131165391.
     */
    public static final int ic_launcher_background = 2131558405;
    public static final int ic_launcher_foreground = 2131558406;
    public static final int ic_launcher_round = 2131558407;

    private R$mipmap() {
    }
}
