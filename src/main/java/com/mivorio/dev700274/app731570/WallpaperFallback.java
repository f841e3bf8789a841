package com.mivorio.dev700274.app731570;

import android.app.Activity;
import android.content.Intent;

/**
 * The system's wallpaper picker, for when the "Set as" chooser can't start.
 */
final class WallpaperFallback {
    /** Whether the copy-and-chooser path can be taken: it can fall back to the picker. */
    static boolean canUseChooser() {
        return isAvailable();
    }

    /** Whether some activity picks wallpapers. */
    static boolean isAvailable() {
        return new Intent(Intent.ACTION_SET_WALLPAPER)
                .resolveActivity(MivorioApplication.getInstance().getPackageManager()) != null;
    }

    static void launch(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_SET_WALLPAPER));
    }
}
