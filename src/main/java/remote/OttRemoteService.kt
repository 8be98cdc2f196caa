package remote

import com.syvetro.fx.api.media.models.ValidationMediaMetaModel as StreamResponse
import result.Result

/**
 * The other version's OTT remote, as app.lorrozo.LiveStreamAdapter and ott.config.OttConfigRepository
 * call it: the validated stream of a live stream or a show's content, and the remote configuration
 * refresh. The program's remote (api.OttRemoteService, OttRemote) makes none of these calls, and no
 * job asks for the adapter or the repository, so nothing implements this interface.
 */
interface OttRemoteService {

    suspend fun fetchLiveStreamAuth(
        liveStreamId: Int,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean,
    ): Result<StreamResponse>

    suspend fun fetchShowStream(
        showUrl: String,
        content: String,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean,
    ): Result<StreamResponse>

    suspend fun fetchLiveStreamDetails(
        liveStreamId: Int,
        claims: String?,
        advertisingId: String,
        gaId: String,
        authenticated: Boolean,
    ): Result<StreamResponse>

    suspend fun fetchRemoteConfig(): Result<Unit>
}
