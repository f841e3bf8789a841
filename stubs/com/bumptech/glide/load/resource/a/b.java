// Stand-in for Glide's GlideDrawable: an animatable drawable; a() tells if it is animated,
// a(int) sets the loop count.
package com.bumptech.glide.load.resource.a;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class b extends Drawable implements Animatable {
    public abstract boolean a();

    public abstract void a(int loopCount);
}
