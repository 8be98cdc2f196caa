/*
 * Holds the fixed class name string that MediaSkinViewModelProvider returns.
 */
package app.playback2;

public final class MediaSkinViewModelNames {
    public static String mediaSkinViewModelClassName() {
        return "tv.tou.android.video.ui.viewmodel.MediaSkinViewModel";
    }
}
