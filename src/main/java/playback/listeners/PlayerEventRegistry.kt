/*
 * Adds keyed registration to the player event listener, so callers can subscribe and unsubscribe
 * by key for video requests, password checks and end of content.
 */
package playback.listeners

import player.core.PlayerEvent2
import player.core.VideoRequest

interface PlayerEventRegistry : PlayerEventListener {
    fun addVideoRequestListener(uniqueKey: String, onChanged: (VideoRequest?) -> Unit)
    fun removeVideoRequestListener(uniqueKey: String)
    fun addPasswordValidationListener(uniqueKey: String, onValidationRequired: (PlayerEvent2) -> Unit)
    fun removePasswordValidationListener(uniqueKey: String)
    fun addEndOfContentListener(uniqueKey: String, onEndOfContent: (PlayerEvent2) -> Unit)
    fun removeEndOfContentListener(uniqueKey: String)
}
