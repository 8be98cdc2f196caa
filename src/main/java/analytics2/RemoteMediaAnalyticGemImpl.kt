/*
 * Fetches a program's media analytics as a MediaAnalytic on the injected dispatcher and flattens
 * it with toMap into a Result. Any thrown error becomes an ErrorReport holding a networking
 * exception.
 */
package analytics2

import com.syvetro.fx.core.network.extensions.models.toNetworkingException
import app.network.services.ServiceProvider
import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoteMediaAnalyticGemImpl constructor(
    private val apiServiceBuilder: ServiceProvider<MediaAnalyticApi>,
    private val dispatcher: CoroutineDispatcher
) : MediaAnalyticRepository {

    override suspend fun getMediaAnalytics(
        programUrl: String,
        content: String
    ): Result<Map<String, String>> =
        withContext(dispatcher) {
            try {
                val mediaAnalytics = apiServiceBuilder
                    .fetchService()
                    .getMediaAnalyticsByProgram(programUrl = programUrl, content = content)
                    .body()

               // A null body, which Retrofit returns for a non-2xx reply, becomes an empty-map
               // success.
               Result.Success(mediaAnalytics?.toMap() ?: mapOf())
            } catch (e: Throwable) {
                Result.ErrorReport(e.toNetworkingException())
            }
        }
}
