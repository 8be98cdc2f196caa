package tv.tou.android.video;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder: the skin's volume level icons. */
public final class VideoIcons {
    public static final int volumeMute = R.drawable.video_volume_mute;
    public static final int volumeLow = R.drawable.video_volume_low;
    public static final int volumeHigh = R.drawable.video_volume_high;
    private VideoIcons() {
    }
}
