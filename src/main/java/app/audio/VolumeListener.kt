package app.audio

/**
 * Told the media stream's new volume whenever it changes while the controller is started.
 */
fun interface VolumeListener {
    fun onVolumeChanged(volume: Int)
}
