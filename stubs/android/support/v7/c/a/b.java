/* Stand-in for the support library's AppCompatResources (shrunk name b): colour state lists come from the framework Context. */
package android.support.v7.c.a;

import android.content.Context;
import android.content.res.ColorStateList;

public final class b {
    private b() {}

    public static ColorStateList a(Context context, int resId) {
        return context.getColorStateList(resId);
    }
}
