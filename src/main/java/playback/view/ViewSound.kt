package playback.view

import android.view.SoundEffectConstants
import android.view.View

/** Plays Android's button-click sound effect. */
fun View.playClickSound() {
    // Always plays the click sound, whatever the view's sound-effects setting.
    playSoundEffect(SoundEffectConstants.CLICK)
}

/**
 * Plays an Android system sound effect only when [enabled] is true.
 *
 * @param enabled  whether to play the sound
 * @param soundEffect one of the [android.view.SoundEffectConstants] values (default NAVIGATION_UP)
 */
fun View.playSoundIf(enabled: Boolean, soundEffect: Int = SoundEffectConstants.NAVIGATION_UP) {
    // Nothing plays when disabled. The caller picks the effect.
    if (enabled) {
        playSoundEffect(soundEffect)
    }
}
