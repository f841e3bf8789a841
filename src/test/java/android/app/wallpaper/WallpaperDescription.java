package android.app.wallpaper;

/**
 * Test-side fix for the host: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class, which android-all 15 lacks, so every WallpaperManager call throws NoClassDefFoundError
 * without it. It is never used.
 */
public final class WallpaperDescription {
}
