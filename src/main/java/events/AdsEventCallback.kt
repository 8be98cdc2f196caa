package events

import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * Hears the IMA ad events of a playback (client-side through the IMA loader, or DAI through the
 * stream manager once [setDaiMode] is on); [release] ends it with the player.
 */
interface AdsEventCallback : AdEvent.AdEventListener {
    fun setDaiMode(isDai: Boolean)
    fun release()
}
