package com.mivorio.dev700274.app731570;

import com.bumptech.glide.load.b.l;
import com.bumptech.glide.load.f;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class SerializedPaletteEncoder implements f {

    /**
     * Wraps the palette in a SerializablePalette and writes it. The flush pushes the object
     * stream's buffer through, and the caller's stream is left open. IOException yields false.
     */
    private static boolean writeSerialized(l<android.support.v7.d.b> paletteResource, OutputStream stream) {
        boolean result = false;
        SerializablePalette sp = new SerializablePalette(paletteResource.a());
        try {
            ObjectOutputStream oos = new ObjectOutputStream(stream);
            oos.writeObject(sp);
            oos.flush();
            result = true;
        } catch (IOException ioe) {
        }
        return result;
    }

    @Override
    public final boolean a(Object resource, OutputStream stream) {
        return writeSerialized((l<android.support.v7.d.b>) resource, stream);
    }

    @Override
    public final String a() {
        return SerializedPaletteEncoder.class.getSimpleName();
    }
}
