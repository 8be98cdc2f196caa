// Stand-in for comScore's StreamingAnalytics (see ../Analytics.kt): each notification is kept, in
// order, with the metadata set at that time, where a test can read it. Nothing is sent.
package com.comscore.streaming

class StreamingAnalytics {
    val settings = mutableMapOf<String, Any>()
    val notifications = mutableListOf<String>()
    var metadata: Any? = null
        private set
    var playbackSessions = 0
        private set

    fun setImplementationId(id: String) { settings["implementationId"] = id }
    fun setProjectId(id: String) { settings["projectId"] = id }
    fun setMediaPlayerName(name: String) { settings["mediaPlayerName"] = name }
    fun setMediaPlayerVersion(version: String) { settings["mediaPlayerVersion"] = version }
    fun setDvrWindowLength(lengthMs: Long) { settings["dvrWindowLength"] = lengthMs }
    fun startFromDvrWindowOffset(offsetMs: Long) { settings["dvrWindowOffset"] = offsetMs }
    fun startFromPosition(positionMs: Long) { settings["position"] = positionMs }

    fun createPlaybackSession() {
        playbackSessions++
        metadata = null
    }

    fun setMetadata(metadata: Any?) { this.metadata = metadata }

    fun notifyPlay() { notifications += "play" }
    fun notifyPause() { notifications += "pause" }
    fun notifyEnd() { notifications += "end" }
    fun notifySeekStart() { notifications += "seekStart" }
    fun notifyBufferStart() { notifications += "bufferStart" }
    fun notifyBufferStop() { notifications += "bufferStop" }
}
