/*
 * Pairs a player playhead position with a timestamp as an immutable value.
 */
package analytics7

data class PlayerTimeDTO(
    val playhead: Double,
    val ts: Long
)
