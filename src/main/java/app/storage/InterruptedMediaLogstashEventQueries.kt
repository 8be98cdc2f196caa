/*
 * Declares the statements on stored log events, each row keyed by id. Because it is a Transacter,
 * several of them can run in one transaction. The flags isDrm, isLive, isVideo and isAdPlaying are
 * stored as Int columns.
 */
package app.storage

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

/**
 * The statements on the InterruptedMediaLogstashEvent table.
 */
internal interface InterruptedMediaLogstashEventQueries : Transacter {
    fun selectAll(): Query<InterruptedMediaLogstashEvent>

    fun insert(
        id: String,
        eventType: String,
        description: String,
        type: String,
        isDrm: Int,
        isLive: Int,
        isVideo: Int,
        isAdPlaying: Int,
        appCode: String,
        adsContext: String,
        sessionId: String,
        manifestVersion: String?
    )

    fun updateManifestVersion(manifestVersion: String?, id: String)

    /**
     * isAdPlaying takes the same Int form as in insert.
     */
    fun updateAdPlaying(isAdPlaying: Int, id: String)

    fun deleteById(id: String)

    /**
     * Removes every row, whatever its id.
     */
    fun clear()
}
