/*
 * Test-only placeholder: Robolectric 4.18.1's WallpaperManager shadow names this Android 16
 * class in its signatures, and the SDK 35 android-all jar lacks it. Nothing uses it.
 */
package android.app.wallpaper;

public final class WallpaperDescription {
}
