/*
 * Declares suspending lookups of live stream data, imported under the alias LiveStreamData. Two
 * look it up by numeric stream id, one for details and one for auth, and one looks it up by show
 * URL plus a content string. Every call takes nullable claims, advertising and GA ids and an
 * authenticated flag, and returns a Result.
 */
package app.livestream

import com.syvetro.fx.api.media.models.ValidationMediaMetaModel as LiveStreamData
import result.Result

interface LiveStreamApi {
    suspend fun fetchLiveStreamDetails(
        liveStreamId: Int,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean
    ): Result<LiveStreamData>
    suspend fun fetchLiveStreamAuth(
        liveStreamId: Int,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean
    ): Result<LiveStreamData>
    suspend fun fetchLiveStreamByShowUrl(
        showUrl: String,
        content: String,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean
    ): Result<LiveStreamData>
}
