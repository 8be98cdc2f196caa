/*
 * Declares one suspending call that fetches a media's meta group, wrapped in a Result.
 */
package app.mediameta

import result.Result
import com.syvetro.fx.api.media.models.MetaMediaGroupModel

interface MediaMetaService {
    suspend fun fetchMediaMetaGroup(
        mediaId: String,
        appCode: String,
    ): Result<MetaMediaGroupModel>
}
