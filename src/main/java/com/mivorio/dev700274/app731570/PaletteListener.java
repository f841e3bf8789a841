package com.mivorio.dev700274.app731570;

/**
 * Receives each resource a PaletteTarget gets, cast to a palette.
 */
public interface PaletteListener {
    public void onPaletteReady(android.support.v7.d.b palette);
}
