package analytics7

/**
 * DTO model containing the event type, its parameters and the player time
 */
data class MediaEventDTO(
    val eventType: String,
    val params: Map<String, Any>?,
    val playerTime: PlayerTimeDTO
) {
    /**
     * Builds the nested PlayerTimeDTO from a raw playhead and timestamp.
     */
    constructor(
        eventType: String,
        params: Map<String, Any>?,
        playhead: Double,
        timestamp: Long,
    ) : this(
        eventType = eventType,
        params = params,
        playerTime = PlayerTimeDTO(
            playhead = playhead,
            ts = timestamp
        )
    )
}
