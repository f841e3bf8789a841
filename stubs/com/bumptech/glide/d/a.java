// Stand-in for Glide's GlideModule: lets the app configure the builder.
package com.bumptech.glide.d;

import com.bumptech.glide.GlideBuilder;

public interface a {
    void a(GlideBuilder builder);
}
