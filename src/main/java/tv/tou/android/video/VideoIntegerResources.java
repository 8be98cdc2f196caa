/*
 * Holds one integer resource ID for the video module as a compile-time constant.
 */
package tv.tou.android.video;

public final class VideoIntegerResources {
    
    public static final int VIDEO_INTEGER_ID = 2131100592;
    
}
