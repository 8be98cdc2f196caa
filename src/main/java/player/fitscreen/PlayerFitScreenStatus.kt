package player.fitscreen

import app.settings2.PlayerFitScreen

/**
 * Whether the player fits the video to the screen, kept in the app's preferences; off until set.
 */
class PlayerFitScreenStatus(private val playerFitScreen: PlayerFitScreen) {

    fun isActivated(): Boolean = playerFitScreen.getValue() ?: false

    fun setActivated(activated: Boolean) {
        playerFitScreen.setValue(activated)
    }
}
