/*
 * Lists the four kinds of stream a playback can have.
 */
package player.core

enum class StreamType {
    QUICKTURN,
    LIVE,
    LIVE_EVENT,
    VOD
}
