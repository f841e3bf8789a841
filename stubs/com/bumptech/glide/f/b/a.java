// Stand-in for Glide's BaseTarget: lifecycle start a() and stop b(), load started a(Drawable),
// failed a(Exception, Drawable), cleared b(Drawable), placeholder c(Drawable), all empty here;
// subclasses supply the size a(g) and take the ready resource a(Object, c).
package com.bumptech.glide.f.b;

import android.graphics.drawable.Drawable;

public abstract class a {
    public void a() {
    }

    public void b() {
    }

    public void a(Drawable placeholder) {
    }

    public void a(Exception exception, Drawable errorDrawable) {
    }

    public void b(Drawable placeholder) {
    }

    public void c(Drawable placeholder) {
    }

    public abstract void a(g callback);

    public abstract void a(Object resource, com.bumptech.glide.f.a.c<?> animation);
}
