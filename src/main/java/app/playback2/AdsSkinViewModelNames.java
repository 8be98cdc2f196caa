/*
 * Holds the fixed class name string that AdsSkinViewModelProvider returns.
 */
package app.playback2;

public final class AdsSkinViewModelNames {
    public static String adsSkinViewModelClassName() {
        return "tv.tou.android.video.ui.viewmodel.AdsSkinViewModel";
    }
}
