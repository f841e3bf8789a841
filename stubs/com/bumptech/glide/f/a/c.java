// Stand-in for Glide's GlideAnimation: the transition passed with a ready resource.
package com.bumptech.glide.f.a;

public interface c<R> {
}
