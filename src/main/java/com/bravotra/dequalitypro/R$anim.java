/*
 * Holds an int constant for each of four animation names, and nothing else.
 */
package com.bravotra.dequalitypro;

public final class R$anim {
    public static final int chrysanthemum_loading = 2130771992;
    public static final int cycle_7 = 2130771993;
    public static final int shake = 2130772002;
    public static final int warn_animation_fade = 2130772003;

    private R$anim() {
    }
}
