/*
 * Write side of the palette cache format: one 0 marker byte, then whatever the wrapped encoder
 * writes, which PaletteResourceDecoder tells apart by that first byte.
 */
package com.mivorio.dev700274.app731570;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.OutputStream;

public class PaletteResourceEncoder implements f {
    private final f<android.support.v7.d.b> encoder;

    public PaletteResourceEncoder(f<android.support.v7.d.b> encoder) {
        this.encoder = encoder;
    }

    private boolean writePalette(l<android.support.v7.d.b> resource, OutputStream stream) {
        boolean result = false;
        try {
            // marker byte telling the decoder that a serialized palette follows
            stream.write(0);
            // The result is the delegate's. If writing the marker throws IOException, the delegate
            // is never called and false is returned.
            result = encoder.a(resource, stream);
        } catch (IOException ioe) {
        }
        return result;
    }

    @Override
    public final boolean a(Object resource, OutputStream stream) {
        return writePalette((l<android.support.v7.d.b>) resource, stream);
    }

    @Override
    public final String a() {
        return PaletteResourceEncoder.class.getSimpleName();
    }
}
