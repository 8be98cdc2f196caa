package tv.tou.android.video;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder (the skin's volume button icon so far). */
public final class VideoResources {
    public static final int volumeMuted = R.drawable.video_volume_mute;
    public static final int volumeUnmuted = R.drawable.video_volume_high;
    private VideoResources() {
    }
}
