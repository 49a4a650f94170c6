/*
 * Holds a single int constant, file_paths, for one xml resource name.
 */
package com.bravotra.dequalitypro;

public final class R$xml {
    public static final int file_paths = 2131886081;

    private R$xml() {
    }
}
