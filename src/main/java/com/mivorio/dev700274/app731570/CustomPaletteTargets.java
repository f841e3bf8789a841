package com.mivorio.dev700274.app731570;

import android.support.v7.d.c;

/**
 * Eight palette targets added to the six standard ones. Arguments: saturation and lightness as
 * {min, target, max}, weights of saturation, lightness and population, and exclusivity.
 */
final class CustomPaletteTargets {
    // Near white: almost no saturation, very light.
    static final c FIRST = target(0f, 0f, 0.15f, 0.85f, 0.95f, 1f, 0.3f, 0.6f, 0.1f, true);
    // Near black: any saturation, very dark.
    static final c SECOND = target(0f, 0f, 1f, 0f, 0.05f, 0.15f, 0.1f, 0.8f, 0.1f, true);
    // Mid grey: almost no saturation, medium lightness.
    static final c THIRD = target(0f, 0f, 0.15f, 0.3f, 0.5f, 0.7f, 0.4f, 0.4f, 0.2f, true);
    // Light colour at medium saturation.
    static final c FOURTH = target(0.35f, 0.55f, 0.75f, 0.6f, 0.7f, 0.85f, 0.3f, 0.4f, 0.3f, true);
    // Medium-light colour at medium saturation.
    static final c FIFTH = target(0.35f, 0.55f, 0.75f, 0.35f, 0.5f, 0.65f, 0.3f, 0.4f, 0.3f, true);
    // Dark colour at medium saturation.
    static final c SIXTH = target(0.35f, 0.55f, 0.75f, 0.15f, 0.3f, 0.4f, 0.3f, 0.4f, 0.3f, true);
    // Dominant colour: the most frequent one, whatever its tone; may share a swatch.
    static final c SEVENTH = target(0f, 0.5f, 1f, 0f, 0.5f, 1f, 0f, 0f, 1f, false);
    // Bright accent: fully saturated at medium lightness.
    static final c EIGHTH = target(0.8f, 1f, 1f, 0.4f, 0.5f, 0.6f, 0.5f, 0.3f, 0.2f, true);

    private CustomPaletteTargets() {
    }

    private static c target(float minS, float s, float maxS, float minL, float l, float maxL,
            float weightS, float weightL, float weightPopulation, boolean exclusive) {
        return new c(new float[] {minS, s, maxS}, new float[] {minL, l, maxL},
                new float[] {weightS, weightL, weightPopulation}, exclusive);
    }
}
