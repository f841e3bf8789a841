// Stand-in for Glide's ResourceDecoder: decodes a source into a resource; a() is the decoder's id.
package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

import java.io.IOException;

public interface e<T, Z> {
    l<Z> a(T source, int width, int height) throws IOException;

    String a();
}
