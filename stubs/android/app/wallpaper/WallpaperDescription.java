// Stand-in for a class of the host's newer Android (API 36): Robolectric's wallpaper shadow names it, and
// android-all 15 lacks it, so setting the wallpaper fails without it.
package android.app.wallpaper;

public class WallpaperDescription {
}
