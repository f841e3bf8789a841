// Stand-in for Glide's ImageViewTarget: shows placeholder, error and cleared drawables on the view
// through c(Drawable), hands a ready resource to a(Object), and sizes to the view.
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public abstract class c extends a {
    protected final ImageView h;

    public c(ImageView view) {
        h = view;
    }

    @Override
    public void a(Drawable placeholder) {
        c(placeholder);
    }

    @Override
    public void a(Exception exception, Drawable errorDrawable) {
        c(errorDrawable);
    }

    @Override
    public void b(Drawable placeholder) {
        c(placeholder);
    }

    @Override
    public void c(Drawable placeholder) {
        h.setImageDrawable(placeholder);
    }

    @Override
    public void a(g callback) {
        callback.a(h.getWidth(), h.getHeight());
    }

    @Override
    public void a(Object resource, com.bumptech.glide.f.a.c<?> animation) {
        a(resource);
    }

    protected abstract void a(Object resource);
}
