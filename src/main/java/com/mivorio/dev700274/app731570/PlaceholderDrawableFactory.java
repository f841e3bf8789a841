/*
 * Builds, caches and returns one placeholder drawable: a rectangle filled with a vertical
 * transparency gradient in a fixed color. The cache key is a constant, so after the first call
 * every call returns the same shared instance.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PaintDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.util.LruCache;

public final class PlaceholderDrawableFactory {
    /**
     * Holds up to 10 entries, but getPlaceholder only ever stores one key.
     */
    private static final LruCache<Integer, Drawable> placeholderCache = new LruCache<>(10);

    public static Drawable getPlaceholder() {
        int backgroundColor = -1526726204;
        int placeholderColor = -452984832;

        Drawable drawable = placeholderCache.get(backgroundColor);
        if (drawable == null) {
            final int colorSteps = 12;

            drawable = new PaintDrawable();
            ((PaintDrawable)drawable).setShape(new RectShape());

            // vertical gradient fading in from transparent at the top to the placeholder color at the bottom
            final int[] colors = new int[colorSteps];
            int red = Color.red(placeholderColor);
            int green = Color.green(placeholderColor);
            int blue = Color.blue(placeholderColor);
            int alpha = Color.alpha(placeholderColor);
            for (int index = 0; index < colorSteps; index++) {
                // The fraction runs from 0 at index 0 to 1 at index 11, and cubing it keeps the
                // top mostly clear. For example, index 5 gives 5/11 ≈ 0.455, which cubed is ≈
                // 0.094 of the full alpha.
                float fraction = (float) index / (colorSteps - 1);
                int stepAlpha = (int)(Math.max(0.0F, Math.min(1.0F, (float)Math.pow(fraction, 3.0D))) * alpha);
                colors[index] = Color.argb(stepAlpha, red, green, blue);
            }

            ((PaintDrawable)drawable).setShaderFactory(new ShapeDrawable.ShaderFactory() {
                @Override
                public final Shader resize(int width, int height) {
                    // Called with the drawable's new size, so the gradient spans its current
                    // height rather than a fixed one.
                    return new LinearGradient(0.0F * width, 0.0F * height, 0.0F * width, 1.0F * height, colors, null, Shader.TileMode.CLAMP);
                }
            });

            placeholderCache.put(backgroundColor, drawable);
        }
        return drawable;
    }
}
