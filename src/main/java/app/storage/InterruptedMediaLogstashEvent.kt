/*
 * Holds one interrupted-media event, with its drm, live, video and ad-playing flags stored as Int;
 * toString lists every field on its own line.
 */
package app.storage

@androidx.annotation.Keep
internal data class InterruptedMediaLogstashEvent(
        val id: String,
        val eventType: String,
        val description: String,
        val type: String,
        val isDrm: Int,
        val isLive: Int,
        val isVideo: Int,
        val isAdPlaying: Int,
        val appCode: String,
        val adsContext: String,
        val sessionId: String,
        val manifestVersion: String?
) {
    /**
     * trimMargin removes each line's leading whitespace and the "|", and drops the blank first and
     * last lines. The output therefore starts with the header line, the fields are indented two
     * spaces, and a null manifestVersion prints as "null".
     */
    override fun toString() : String {
        return """
  |InterruptedMediaLogstashEvent [
  |  id: $id
  |  eventType: $eventType
  |  description: $description
  |  type: $type
  |  isDrm: $isDrm
  |  isLive: $isLive
  |  isVideo: $isVideo
  |  isAdPlaying: $isAdPlaying
  |  appCode: $appCode
  |  adsContext: $adsContext
  |  sessionId: $sessionId
  |  manifestVersion: $manifestVersion
  |]
  """.trimMargin()
    }
}
