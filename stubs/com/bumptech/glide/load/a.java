// Stand-in for Glide's Encoder: writes data to a stream, true on success; a() is the encoder's id.
package com.bumptech.glide.load;

import java.io.OutputStream;

public interface a<T> {
    boolean a(T data, OutputStream os);

    String a();
}
