// Stand-in for the support library's Palette: the main colours of a bitmap (a) and the swatch
// each target got (read with a(c)). Built by b.a.
package android.support.v7.d;

import android.graphics.Bitmap;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class b implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Swatches, most frequent first. */
    public final List<d> a;
    private final List<c> targets;
    private final List<d> chosen;

    private b(List<d> swatches, List<c> targets, List<d> chosen) {
        a = swatches;
        this.targets = targets;
        this.chosen = chosen;
    }

    /** The swatch chosen for a target (matched by its fields), or null. */
    public d a(c target) {
        for (int k = 0; k < targets.size(); k++) {
            c t = targets.get(k);
            if (t == target || (t.j == target.j && Arrays.equals(t.g, target.g)
                    && Arrays.equals(t.h, target.h) && Arrays.equals(t.i, target.i))) {
                return chosen.get(k);
            }
        }
        return null;
    }

    /** One colour of the palette: rgb (opaque ARGB int) and population (pixel count). */
    public static final class d implements Serializable {
        private static final long serialVersionUID = 1L;

        public final int rgb;
        public final int population;
        private final float saturation;
        private final float lightness;

        d(int rgb, int population) {
            this.rgb = rgb;
            this.population = population;
            float r = (rgb >> 16 & 0xFF) / 255f, g = (rgb >> 8 & 0xFF) / 255f, bl = (rgb & 0xFF) / 255f;
            float max = Math.max(r, Math.max(g, bl)), min = Math.min(r, Math.min(g, bl));
            lightness = (max + min) / 2f;
            saturation = max == min ? 0f : (max - min) / (1f - Math.abs(2f * lightness - 1f));
        }
    }

    /** Palette builder: quantises the bitmap's colours and picks a swatch for each target. */
    public static final class a {
        /** Targets to resolve, in order; starts with the six standard ones. */
        public final List<c> a = new ArrayList<>(Arrays.asList(c.a, c.b, c.c, c.d, c.e, c.f));
        private final Bitmap bitmap;
        private boolean filter = true;

        public a(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        /** Clears the default filter, which drops near-black and near-white colours. */
        public a a() {
            filter = false;
            return this;
        }

        public a a(c target) {
            a.add(target);
            return this;
        }

        public b b() {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // Count opaque enough pixels by colour, 5 bits a channel.
            int[] counts = new int[1 << 15];
            for (int p : pixels) {
                if (p >>> 24 >= 128) {
                    counts[(p >> 9 & 0x7C00) | (p >> 6 & 0x3E0) | (p >> 3 & 0x1F)]++;
                }
            }
            List<Integer> colours = new ArrayList<>();
            for (int q = 0; q < counts.length; q++) {
                if (counts[q] > 0) {
                    colours.add(q);
                }
            }
            colours.sort((x, y) -> counts[y] - counts[x]);
            List<d> swatches = new ArrayList<>();
            for (int q : colours) {
                d s = new d(0xFF000000 | expand(q >> 10) << 16 | expand(q >> 5 & 31) << 8 | expand(q & 31), counts[q]);
                if (filter && (s.lightness < 0.05f || s.lightness > 0.95f)) {
                    continue;
                }
                swatches.add(s);
                if (swatches.size() == 16) {
                    break;
                }
            }
            float maxPopulation = swatches.isEmpty() ? 1f : swatches.get(0).population;
            Set<d> used = new HashSet<>();
            List<d> chosen = new ArrayList<>();
            for (c t : a) {
                d best = null;
                float bestScore = 0f;
                for (d s : swatches) {
                    if (used.contains(s) || s.saturation < t.g[0] || s.saturation > t.g[2]
                            || s.lightness < t.h[0] || s.lightness > t.h[2]) {
                        continue;
                    }
                    float score = t.i[0] * (1f - Math.abs(s.saturation - t.g[1]))
                            + t.i[1] * (1f - Math.abs(s.lightness - t.h[1]))
                            + t.i[2] * s.population / maxPopulation;
                    if (best == null || score > bestScore) {
                        best = s;
                        bestScore = score;
                    }
                }
                if (best != null && t.j) {
                    used.add(best);
                }
                chosen.add(best);
            }
            return new b(swatches, new ArrayList<>(a), chosen);
        }

        private static int expand(int v) {
            return v << 3 | v >> 2;
        }
    }
}
