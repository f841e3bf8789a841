// Stand-in for the support library's palette Target: the saturation and lightness a swatch
// should have. Standard targets: a light vibrant, b vibrant, c dark vibrant, d light muted,
// e muted, f dark muted.
package android.support.v7.d;

import java.io.Serializable;

public final class c implements Serializable {
    private static final long serialVersionUID = 1L;

    public static final c a = standard(0.4f, 1f, 1f, 0.6f, 0.75f, 1f);
    public static final c b = standard(0.4f, 1f, 1f, 0.3f, 0.5f, 0.7f);
    public static final c c = standard(0.4f, 1f, 1f, 0f, 0.25f, 0.4f);
    public static final c d = standard(0f, 0.25f, 0.4f, 0.6f, 0.75f, 1f);
    public static final c e = standard(0f, 0.25f, 0.4f, 0.3f, 0.5f, 0.7f);
    public static final c f = standard(0f, 0.25f, 0.4f, 0f, 0.25f, 0.4f);

    /** Saturation min, target, max. */
    public final float[] g;
    /** Lightness min, target, max. */
    public final float[] h;
    /** Score weights of saturation, lightness, population. */
    public final float[] i;
    /** Exclusive: a swatch chosen for this target goes to no later target. */
    public final boolean j;

    public c(float[] saturation, float[] lightness, float[] weights, boolean exclusive) {
        g = saturation.clone();
        h = lightness.clone();
        i = weights.clone();
        j = exclusive;
    }

    private static c standard(float sMin, float s, float sMax, float lMin, float l, float lMax) {
        return new c(new float[] {sMin, s, sMax}, new float[] {lMin, l, lMax},
                new float[] {0.25f, 0.5f, 0.25f}, true);
    }
}
