/*
 * Sends one tracking request to a path taken from the configured URL and reports the outcome as an
 * ApiResult, all on the IO dispatcher. track reads the path through extractPath, appends the
 * randomDelay value, fetches through the provided endpoint, and maps an unsuccessful response or
 * any thrown exception to a FloodLightError variant. Only unsuccessful responses are logged.
 */
package floodlight2

import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.core.models.LogLevel
import com.syvetro.fx.floodlight.models.FloodLightError
import com.syvetro.fx.floodlight.models.FloodLightSuccess
import dispatch.DefaultDispatcherProvider
import dispatch.DispatcherProvider
import app.network.endpoints.ParamsEndpoint
import floodlight.FloodLightTracker
import kotlin.random.Random
import kotlinx.coroutines.withContext
import app.logging2.Logger
import result.ApiResult
import app.network.services.ServiceProvider

internal class FloodLightService(
    private val apiServiceBuilder: ServiceProvider<ParamsEndpoint>,
    private val floodLightUrl: () -> String?,
    private val logger: Logger,
    private val dispatchers: DispatcherProvider = DefaultDispatcherProvider()
    ) : FloodLightTracker {

    companion object {
        private val TAG = DefaultLogServiceTag.create("Service", FloodLightService::class.java.simpleName)
    }

    // Part of the configured URL that follows the first '/'
    private fun extractPath(): String? {
        return floodLightUrl.invoke()?.run {
            // With no '/', indexOf gives -1, so the whole string is kept; "a/b/c" becomes "b/c".
            substring(indexOf('/') + 1)
        }
    }

    /**
     * Computed in Long, so the value falls in 0 to 10^13 - 1 because the upper bound is exclusive.
     */
    private fun randomDelay() = Random.nextLong(0L, 10L * 1000 * 1000 * 1000 * 1000)

    override suspend fun track(): ApiResult<FloodLightSuccess, FloodLightError> = withContext(dispatchers.ioDispatcher) {
        try {
            val path =
                extractPath() ?: return@withContext ApiResult.Failure(com.syvetro.fx.floodlight.models.FloodLightError.NoUrlProvided)
            // The number sits directly after the path, e.g. "b/c" and 42 give "b/c42?".
            val url = "$path${randomDelay()}?"
            val response = apiServiceBuilder.fetchService().fetchParams(url)
            if (response.isSuccessful()) {
                return@withContext ApiResult.Success(com.syvetro.fx.floodlight.models.FloodLightSuccess)
            }
            else {
                // The message comes from the error body text, then the response message, then
                // "Unknown".
                val errorMsg = response.errorBody()?.string() ?: response.message() ?: "Unknown"
                val errorCode = response.code()
                val error = FloodLightError.ApiError(errorMsg, errorCode)
                logger.log(LogLevel.INFO, TAG, "code:$errorCode, message:$errorMsg")
                return@withContext ApiResult.Failure(error)
            }
        }
        catch (e: Exception) {
            // Exceptions from fetchService or fetchParams end here with code -1.
            return@withContext ApiResult.Failure(
                FloodLightError.Unknown(
                    e.message ?: "Unknown",
                    -1
                )
            )
        }
    }
}
