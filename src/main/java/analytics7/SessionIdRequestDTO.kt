package analytics7

/**
 * DTO model containing the event data used to request a session ID
 */
data class SessionIdRequestDTO(
    val playerTime: PlayerTimeDTO,
    val eventType: String,
    val params: Map<String, Any>?,
    val customMetadata: Map<String, Any?>?
)
