package media.repository

import jk.ApiResult
import o10.MediaDetail
import o10.MediaError
import o10.MediaSource
import o10.Purchase2

/**
 * Each fetch reports failure through the MediaError side of its ApiResult.
 */
interface MediaRepository {
    suspend fun fetchItems(source: MediaSource): ApiResult<Purchase2, MediaError>
    suspend fun fetchByRcId(rcId: String): ApiResult<Purchase2, MediaError>
    suspend fun fetchDetail(source: MediaSource): ApiResult<MediaDetail, MediaError>
    fun release()
}
