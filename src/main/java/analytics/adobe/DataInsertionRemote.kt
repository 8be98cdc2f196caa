package analytics.adobe

import result.Result

/**
 * Sends one Adobe data insertion payload (XML) to the collection server.
 */
interface DataInsertionRemote {
    suspend fun sendData(dataAsXml: String): Result<Unit>
}
