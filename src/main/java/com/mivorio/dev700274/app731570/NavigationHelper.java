/*
 * Static helpers for activities: one finds the calling context's position in a class-name resource
 * array, and the other routes the About and Home menu items to Navigator.
 */
package com.mivorio.dev700274.app731570;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

final class NavigationHelper {
    static int getActivityIndex(Context context) {
        int result = -1;
        String classNames[] = context.getResources().getStringArray(R.array.activity_000_classes);
        String name = context.getClass().getName();
        String packageName = context.getPackageName() + ".";
        for (int i = 0; i < classNames.length; i++) {
            // Entries are relative to the package, so an entry "ui.Main" matches class
            // pkg.ui.Main. The first match wins, and -1 means no entry matched.
            if (name.equals(packageName + classNames[i])) {
                result = i;
                break;
            }
        }
        return result;
    }

    static boolean handleMenuItem(AppCompatActivity activity, MenuItem item) {
        boolean result = false;
        switch (item.getItemId()) {
            case R.id.about:
                result = Navigator.showAbout(activity);
                break;

            case android.R.id.home:
                result = Navigator.navigateUp(activity);
                break;
        }
        return result;
    }
}
