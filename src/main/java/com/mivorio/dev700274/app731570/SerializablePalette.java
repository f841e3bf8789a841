package com.mivorio.dev700274.app731570;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a b for Java serialization. swatchKeys maps a text key built from each known target's
 * fields to that target, 14 entries.
 */
final class SerializablePalette implements Serializable {
    private static final Map<String, android.support.v7.d.c> swatchKeys = new HashMap<>();

    android.support.v7.d.b palette;


    static {
        // Targets whose fields are all equal share one key. The later put replaces the earlier
        // one.
        swatchKeys.put(swatchKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        swatchKeys.put(swatchKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        swatchKeys.put(swatchKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        swatchKeys.put(swatchKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        swatchKeys.put(swatchKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        swatchKeys.put(swatchKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        swatchKeys.put(swatchKey(CustomPaletteTargets.FIRST), CustomPaletteTargets.FIRST);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SECOND), CustomPaletteTargets.SECOND);
        swatchKeys.put(swatchKey(CustomPaletteTargets.THIRD), CustomPaletteTargets.THIRD);
        swatchKeys.put(swatchKey(CustomPaletteTargets.FOURTH), CustomPaletteTargets.FOURTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.FIFTH), CustomPaletteTargets.FIFTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SIXTH), CustomPaletteTargets.SIXTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.SEVENTH), CustomPaletteTargets.SEVENTH);
        swatchKeys.put(swatchKey(CustomPaletteTargets.EIGHTH), CustomPaletteTargets.EIGHTH);
    }

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Key order is j, i[2], i[1], h[0..2], i[0], g[0..2], joined by "_". Changing this order
     * changes every key.
     */
    private static String swatchKey(android.support.v7.d.c swatch) {
        StringBuilder sb = new StringBuilder();
        sb.append(swatch.j);
        sb.append("_").append(swatch.i[2]);
        sb.append("_").append(swatch.i[1]);
        sb.append("_").append(swatch.h[0]);
        sb.append("_").append(swatch.h[1]);
        sb.append("_").append(swatch.h[2]);
        sb.append("_").append(swatch.i[0]);
        sb.append("_").append(swatch.g[0]);
        sb.append("_").append(swatch.g[1]);
        sb.append("_").append(swatch.g[2]);
        return sb.toString();
    }
}
