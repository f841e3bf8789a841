/*
 * Wraps a palette in a Serializable holder: SerializedPaletteEncoder writes one, and
 * SerializedPaletteDecoder reads it back and unwraps palette. The static table is filled once at
 * class load, before any instance exists, from six library targets and the eight custom ones.
 */
package com.mivorio.dev700274.app731570;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Holds a palette for Java serialization. targetKeys maps a text key built from each known target's
 * fields to that target, 14 entries.
 */
final class SerializablePalette implements Serializable {
    private static final Map<String, android.support.v7.d.c> targetKeys = new HashMap<>();

    /**
     * Package-private so that SerializedPaletteDecoder can read it directly after deserializing.
     */
    android.support.v7.d.b palette;


    static {
        // Keys come from field values, so a later target whose values equal an earlier one's
        // replaces that entry instead of adding one.
        targetKeys.put(targetKey(android.support.v7.d.c.b), android.support.v7.d.c.b);
        targetKeys.put(targetKey(android.support.v7.d.c.a), android.support.v7.d.c.a);
        targetKeys.put(targetKey(android.support.v7.d.c.c), android.support.v7.d.c.c);
        targetKeys.put(targetKey(android.support.v7.d.c.e), android.support.v7.d.c.e);
        targetKeys.put(targetKey(android.support.v7.d.c.f), android.support.v7.d.c.f);
        targetKeys.put(targetKey(android.support.v7.d.c.d), android.support.v7.d.c.d);
        targetKeys.put(targetKey(CustomPaletteTargets.FIRST), CustomPaletteTargets.FIRST);
        targetKeys.put(targetKey(CustomPaletteTargets.SECOND), CustomPaletteTargets.SECOND);
        targetKeys.put(targetKey(CustomPaletteTargets.THIRD), CustomPaletteTargets.THIRD);
        targetKeys.put(targetKey(CustomPaletteTargets.FOURTH), CustomPaletteTargets.FOURTH);
        targetKeys.put(targetKey(CustomPaletteTargets.FIFTH), CustomPaletteTargets.FIFTH);
        targetKeys.put(targetKey(CustomPaletteTargets.SIXTH), CustomPaletteTargets.SIXTH);
        targetKeys.put(targetKey(CustomPaletteTargets.SEVENTH), CustomPaletteTargets.SEVENTH);
        targetKeys.put(targetKey(CustomPaletteTargets.EIGHTH), CustomPaletteTargets.EIGHTH);
    }

    public SerializablePalette(android.support.v7.d.b palette) {
        this.palette = palette;
    }

    /**
     * Joins ten values with underscores in the order j, i[2], i[1], h[0], h[1], h[2], i[0], g[0],
     * g[1], g[2]. This order defines the key, so changing it changes every key.
     */
    private static String targetKey(android.support.v7.d.c target) {
        StringBuilder sb = new StringBuilder();
        sb.append(target.j);
        sb.append("_").append(target.i[2]);
        sb.append("_").append(target.i[1]);
        sb.append("_").append(target.h[0]);
        sb.append("_").append(target.h[1]);
        sb.append("_").append(target.h[2]);
        sb.append("_").append(target.i[0]);
        sb.append("_").append(target.g[0]);
        sb.append("_").append(target.g[1]);
        sb.append("_").append(target.g[2]);
        return sb.toString();
    }
}
