/*
 * Reads one SerializablePalette from the stream with Java serialization and returns its palette;
 * width and height are ignored.
 */
package com.mivorio.dev700274.app731570;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.e;
import com.bumptech.glide.load.resource.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;

public class SerializedPaletteDecoder implements e {

    private static l<android.support.v7.d.b> decodeSerialized(InputStream stream) throws IOException {
        try {
            // The object stream is not closed here, so the caller's stream is left open.
            ObjectInputStream ois = new ObjectInputStream(stream);
            SerializablePalette sp = (SerializablePalette) ois.readObject();
            return new c_2<>(sp.palette);
        } catch (Exception e) {
            throw new IOException("Cannot read palette", e);
        }
    }

    @Override
    public final l a(Object source, int width, int height) throws IOException {
        return decodeSerialized((InputStream) source);
    }

    @Override
    public final String a() {
        return SerializedPaletteDecoder.class.getSimpleName();
    }
}
