/*
 * Replaces a menu item's icon with a drawable derived from its current one, passing the mutated
 * result and the color to a support helper; a null item or icon is skipped.
 */
package com.mivorio.dev700274.app731570;

import android.graphics.drawable.Drawable;
import android.view.MenuItem;

public final class MenuIconTinter {
    public static void tintMenuIcon(MenuItem item, int color) {
        if (item != null) {
            Drawable normalDrawable = item.getIcon();
            if (normalDrawable != null) {
                Drawable wrapDrawable = android.support.v4.a.a.a.e(normalDrawable);
                android.support.v4.a.a.a.a(wrapDrawable.mutate(), color);

                item.setIcon(wrapDrawable);
            }
        }
    }
}
