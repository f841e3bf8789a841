/*
 * Glide target that hands each finished resource to a PaletteListener and reports its fixed sizes
 * when asked; the drawable and error callbacks only forward to the superclass.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.f.a.c;
import com.bumptech.glide.f.b.a;
import com.bumptech.glide.f.b.g;
import com.bumptech.glide.h.h;

/**
 * Passes each loaded resource to listener as a palette. Both sizes are fixed at Integer.MIN_VALUE.
 */
public final class PaletteTarget extends a {
    private final int width;
    private final int height;
    /**
     * Package-private and not final, so it can be swapped or set to null, and a null listener
     * silently drops results.
     */
    PaletteListener listener;

    public PaletteTarget(PaletteListener listener) {
        this.listener = listener;
        width = Integer.MIN_VALUE;
        height = Integer.MIN_VALUE;
    }

    @Override
    public final void a(Drawable drawable) {
        super.a(drawable);
    }

    @Override
    public final void a(g cb) {
        // cb receives the two MIN_VALUE sizes only if h.a accepts them. Otherwise
        // IllegalArgumentException is thrown and cb is not called.
        if (!h.a(this.width, this.height)) {
            throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given" +
                    " width: " + width + " and height: " + height + ", either provide dimensions in the constructor" +
                    " or call override()");
        } else {
            cb.a(this.width, this.height);
        }
    }

    @Override
    public final void a(Exception exception, Drawable errorDrawable) {
        super.a(exception, errorDrawable);
    }

    @Override
    public final void a(Object resource, c transition) {
        // The cast runs before the null check, so a non-palette resource throws ClassCastException
        // even when there is no listener.
        android.support.v7.d.b palette = (android.support.v7.d.b) resource;
        if (listener != null) {
            listener.onPaletteReady(palette);
        }
    }

}
