// Stand-in for Glide's ResourceEncoder: an encoder of resources holding a T.
package com.bumptech.glide.load;

import com.bumptech.glide.load.b.l;

public interface f<T> extends a<l<T>> {
}
