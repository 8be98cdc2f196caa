/*
 * Fulfils the live stream API by forwarding each call to the OTT remote service and returning its
 * Result unchanged, with no caching, retries or mapping. The three fetches differ only in how the
 * stream is identified: a numeric id for auth and details, or a show URL plus content string for
 * the show variant.
 */
package app.lorrozo

import remote.OttRemoteService
import result.Result
import com.syvetro.fx.api.media.models.ValidationMediaMetaModel as StreamResponse
import app.livestream.LiveStreamApi

/**
 * Implementation of the interface [LiveStreamApi]
 */
class LiveStreamAdapter (
    private val ottRemote: OttRemoteService
): LiveStreamApi {

    /**
     * Arguments are passed positionally, so their order here must match the remote method's
     * parameter order.
     */
    override suspend fun fetchLiveStreamAuth(
        liveStreamId: Int,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean,
    ): Result<StreamResponse> {
        return ottRemote.fetchLiveStreamAuth(
            liveStreamId, claims, advertisingId, gaId, authenticated
        )
    }

    /**
     * The same pass-through applies here: showUrl and content reach the remote exactly as given.
     */
    override suspend fun fetchLiveStreamByShowUrl (
        showUrl: String,
        content: String,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean
    ): Result<StreamResponse> {
        return ottRemote.fetchShowStream(
            showUrl, content, claims, advertisingId, gaId, authenticated
        )
    }

    override suspend fun fetchLiveStreamDetails (
        liveStreamId: Int,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean
    ): Result<StreamResponse> {
        // Takes the same arguments as fetchLiveStreamAuth; only the remote endpoint called
        // differs.
        return ottRemote.fetchLiveStreamDetails(
            liveStreamId, claims, advertisingId, gaId, authenticated
        )
    }
}
