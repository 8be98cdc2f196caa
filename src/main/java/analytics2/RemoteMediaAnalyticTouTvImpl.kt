/*
 * Fetches a program's media analytics on the injected dispatcher from the endpoint that already
 * decodes a string map, and returns it in a Result. Any thrown error becomes an ErrorReport
 * holding a networking exception.
 */
package analytics2

import com.syvetro.fx.core.network.extensions.models.toNetworkingException
import app.network.services.ServiceProvider
import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

class RemoteMediaAnalyticTouTvImpl(
    private val apiServiceBuilder: ServiceProvider<MediaAnalyticApi>,
    private val dispatcher: CoroutineDispatcher
) : MediaAnalyticRepository {

    override suspend fun getMediaAnalytics(
        programUrl: String,
        content: String
    ): Result<Map<String, String>> =
        withContext(dispatcher) {
            try {
                val mediaAnalyticsMap = apiServiceBuilder
                    .fetchService()
                    .getMediaAnalyticsByUrl(programUrl = programUrl, content = content)
                    .body()

                // A null body, which Retrofit returns for a non-2xx reply, becomes an empty-map
                // success rather than an error.
                Result.Success(mediaAnalyticsMap ?: mapOf())
            } catch (e: Throwable) {
                Result.ErrorReport(e.toNetworkingException())
            }
        }
}
