package adobedata

import adobe.AdobeRepository
import analytics.adobe.DataInsertionRemote
import result.Result

/**
 * The Adobe repository PlaybackEventListenerModule binds: it hands each request to the data
 * insertion remote.
 */
class AdobeRepositoryImpl(private val api: DataInsertionRemote) : AdobeRepository {
    override suspend fun send(dataAsXml: String): Result<Unit> = api.sendData(dataAsXml)
}
