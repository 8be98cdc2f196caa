/*
 * Contract for loading a program's media analytics for one content as a string map.
 */
package analytics2

import result.Result

interface MediaAnalyticRepository {

    suspend fun getMediaAnalytics(programUrl: String, content: String): Result<Map<String,String>>
}
