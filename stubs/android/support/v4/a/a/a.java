/* Stand-in for the support library's DrawableCompat (shrunk name a): the framework Drawable tints itself. */
package android.support.v4.a.a;

import android.graphics.drawable.Drawable;

public final class a {
    private a() {}

    /** Wraps for tinting: the framework drawable needs no wrapper. */
    public static Drawable e(Drawable drawable) {
        return drawable;
    }

    /** Tints. */
    public static void a(Drawable drawable, int color) {
        drawable.setTint(color);
    }
}
