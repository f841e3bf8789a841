/*
 * Sits between a cached byte stream and palette resources. decodePalette peeks at one byte to pick
 * a path: it either builds a palette from a decoded bitmap, or strips the marker and hands the
 * rest to paletteDecoder. It is the read side of PaletteResourceEncoder, which writes the 0 marker
 * before the serialized palette. The a overloads expose decodePalette and a name to the loader.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.Bitmap;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes either a bitmap, building the palette from it with eight custom targets, or a stream
 * starting with a 0 byte, which goes to paletteDecoder.
 */
public class PaletteResourceDecoder implements e {
    /**
     * Receives the stream only after the 0 marker byte has been consumed.
     */
    private final e<InputStream, android.support.v7.d.b> paletteDecoder;
    /**
     * Turns the stream into a bitmap resource whenever the first byte is not 0.
     */
    private final e<InputStream, Bitmap> bitmapDecoder;

    public PaletteResourceDecoder(e<InputStream, android.support.v7.d.b> paletteDecoder, e<InputStream, Bitmap> bitmapDecoder) {
        this.paletteDecoder = paletteDecoder;
        this.bitmapDecoder = bitmapDecoder;
    }

    private l<android.support.v7.d.b> decodePalette(InputStream stream, int width, int height) throws IOException {
        if (!stream.markSupported()) {
            stream = new BufferedInputStream(stream);
        }
        if (!stream.markSupported()) {
            throw new IllegalArgumentException("Cannot peek");
        }

        // a leading 0 byte marks a serialized palette, anything else is decoded as a bitmap
        stream.mark(1);
        // read returns -1 at end of stream, which is not 0, so an empty stream also takes the
        // bitmap path.
        boolean isBitmap = stream.read() != 0;
        // Reset rewinds to the mark, so whichever path follows reads the peeked byte again.
        stream.reset();

        l<android.support.v7.d.b> paletteResource = null;
        if (isBitmap) {
            l<Bitmap> resource = bitmapDecoder.a(stream, width, height);
            try {
                // The eight custom targets are added in order, FIRST through EIGHTH, on a builder
                // made from the decoded bitmap.
                android.support.v7.d.b.a builder = new android.support.v7.d.b.a(resource.a())
                        .a()
                        .a(CustomPaletteTargets.FIRST)
                        .a(CustomPaletteTargets.SECOND)
                        .a(CustomPaletteTargets.THIRD)
                        .a(CustomPaletteTargets.FOURTH)
                        .a(CustomPaletteTargets.FIFTH)
                        .a(CustomPaletteTargets.SIXTH)
                        .a(CustomPaletteTargets.SEVENTH)
                        .a(CustomPaletteTargets.EIGHTH);

                android.support.v7.d.b palette = builder.b();
                // When the first palette has no swatches, the same eight targets are added to a
                // fresh builder, but its target list is cleared before b() runs.
                if (palette.a.isEmpty()) {
                    android.support.v7.d.b.a retryBuilder = new android.support.v7.d.b.a(resource.a())
                            .a()
                            .a(CustomPaletteTargets.FIRST)
                            .a(CustomPaletteTargets.SECOND)
                            .a(CustomPaletteTargets.THIRD)
                            .a(CustomPaletteTargets.FOURTH)
                            .a(CustomPaletteTargets.FIFTH)
                            .a(CustomPaletteTargets.SIXTH)
                            .a(CustomPaletteTargets.SEVENTH)
                            .a(CustomPaletteTargets.EIGHTH);
                    retryBuilder.a.clear();

                    palette = retryBuilder.b();
                }
                paletteResource = new c_2<>(palette);
            } finally {
                // Runs in finally, so c is called on the bitmap resource even when building the
                // palette throws.
                resource.c();
            }
        } else {
            // The byte peeked above is consumed here, leaving paletteDecoder at the first byte
            // after the marker.
            int magic = stream.read();
            if (magic != 0) {
                throw new IOException("Cannot read palette magic.");
            }
            paletteResource = paletteDecoder.a(stream, width, height);
        }
        return paletteResource;
    }

    @Override
    public final l a(Object source, int width, int height) throws IOException {
        return decodePalette((InputStream) source, width, height);
    }

    /**
     * The identifier string is the simple class name, "PaletteResourceDecoder".
     */
    @Override
    public final String a() {
        return PaletteResourceDecoder.class.getSimpleName();
    }
}
