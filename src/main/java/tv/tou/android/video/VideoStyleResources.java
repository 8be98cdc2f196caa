/*
 * Holds one style resource ID for the video module as a compile-time constant.
 */
package tv.tou.android.video;

public final class VideoStyleResources {
    
    public static final int VIDEO_STYLE_ID = 2132149796;
    
}
