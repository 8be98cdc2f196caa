/*
 * Reads and sets the music stream through AudioManager on every access; lastVolume is the only
 * value kept. A ContentObserver on all system settings is live between start and stop. It fires on
 * the main looper and calls the listeners only when the volume differs from lastVolume.
 */
package app.audio

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.provider.Settings

/**
 * The device's media volume, as the player's skin shows and sets it. Between start and stop, a
 * change of the system volume (keys, other apps) is passed to every listener.
 */
class VolumeController(private val context: Context) {
    private val audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private val listeners = mutableSetOf<VolumeListener>()
    /**
     * Read through the volume getter, which uses audioManager, so this field must stay declared
     * below audioManager.
     */
    private var lastVolume = volume

    private val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            val current = volume
            if (current != lastVolume) {
                lastVolume = current
                listeners.forEach { it.onVolumeChanged(current) }
            }
        }
    }

    val volume: Int get() = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)

    val maxVolume: Int get() = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

    fun setVolume(volume: Int) {
        // Clamped to 0..maxVolume: with a maximum of 15, a request of 20 sets 15 and -3 sets 0.
        // Flags 0 means no system volume panel is shown.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume.coerceIn(0, maxVolume), 0)
    }

    fun toggleMute() {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_TOGGLE_MUTE, 0)
    }

    fun addListener(listener: VolumeListener) {
        listeners.add(listener)
    }

    fun removeListener(listener: VolumeListener) {
        listeners.remove(listener)
    }

    fun start() {
        // Resets the baseline so that a change made while stopped is not reported by a later,
        // unrelated notification.
        lastVolume = volume
        context.contentResolver.registerContentObserver(Settings.System.CONTENT_URI, true, observer)
    }

    fun stop() {
        context.contentResolver.unregisterContentObserver(observer)
    }
}
