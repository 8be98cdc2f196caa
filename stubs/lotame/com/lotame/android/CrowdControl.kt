// Stand-in for the Lotame audience SDK (com.lotame:cc-android-sdk, an analytics collector that is
// not served here). Only the members that the program calls. Nothing leaves the device: each
// bcpAsync() keeps the queued key/value pairs as one sent batch in memory, where a test can read them.
package com.lotame.android

import android.content.Context
import java.util.UUID

class CrowdControl(
    context: Context,
    val host: String,
    val clientId: Int,
    val protocol: Protocol,
    val autoSessionStart: Boolean,
) {
    enum class Protocol { HTTP, HTTPS }

    private val id: String = UUID.randomUUID().toString()
    private val queued = mutableListOf<Pair<String, String>>()

    /** The batches sent so far, oldest first. */
    val sentBatches = mutableListOf<List<Pair<String, String>>>()

    var sessionStarted = false
        private set

    fun add(key: String, value: String) = synchronized(queued) {
        queued.add(key to value)
    }

    fun bcpAsync() = synchronized(queued) {
        sentBatches.add(queued.toList())
        queued.clear()
    }

    fun getId(): String = id

    fun startSession() {
        sessionStarted = true
    }

    companion object {
        @JvmStatic
        var debug: Boolean = false
            private set

        @JvmStatic
        fun enableDebug(enabled: Boolean) {
            debug = enabled
        }
    }
}
