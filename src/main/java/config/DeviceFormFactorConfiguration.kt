package config

import android.content.Context
import android.media.AudioManager

/**
 * What the device's form factor allows the player skin to show.
 */
class DeviceFormFactorConfiguration(private val context: Context) {
    /**
     * The volume slider is shown only where the app can change the media volume; devices with a
     * fixed volume policy (e.g. TV boxes over HDMI) leave it to the remote.
     */
    fun isVolumeControlSupported(): Boolean =
        !(context.getSystemService(Context.AUDIO_SERVICE) as AudioManager).isVolumeFixed
}
