package adobe

import result.Result

/**
 * Sends one Adobe data insertion request (its XML) to the collection server.
 */
interface AdobeRepository {
    suspend fun send(dataAsXml: String): Result<Unit>
}
