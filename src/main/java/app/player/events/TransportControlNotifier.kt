/*
 * Declares the eight user transport-control events an implementation reports, from play through
 * seek release.
 */
package app.player.events

interface TransportControlNotifier {

    fun notifyPlayTapped()
    fun notifyPauseTapped()
    fun notifyRewindTapped()
    fun notifyFastForwardTapped()
    fun notifyPreviousTapped()
    fun notifyNextTapped()
    fun notifySeekPressed()
    fun notifySeekReleased()
}
