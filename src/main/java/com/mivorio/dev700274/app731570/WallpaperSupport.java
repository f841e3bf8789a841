package com.mivorio.dev700274.app731570;

import android.app.WallpaperManager;

final class WallpaperSupport {
    /** True where this device can't, or may not, set a wallpaper. */
    static boolean isDisabled() {
        WallpaperManager manager = WallpaperManager.getInstance(MivorioApplication.getInstance());
        return !manager.isWallpaperSupported() || !manager.isSetWallpaperAllowed();
    }
}
