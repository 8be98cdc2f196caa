/*
 * Fetches in-app messages on the injected dispatcher and wraps them in a Result. Any thrown error
 * becomes an ErrorReport holding a networking exception.
 */
package inappmessaging

import com.syvetro.fx.core.network.extensions.models.toNetworkingException
import app.network.services.ServiceProvider
import result.Result
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import tv.tou.android.datasources.remote.ott.models.InAppMessageDto

class InAppMessageRemoteImpl(
    private val apiServiceBuilder: ServiceProvider<InAppMessageApi>,
    private val dispatcher: CoroutineDispatcher
) : InAppMessageSource {

    override suspend fun fetchInAppMessages(): Result<List<InAppMessageDto>> =
        withContext(dispatcher) {
            try {
                val messages = apiServiceBuilder.fetchService().fetchInAppMessages().body()
                // A null body, as Retrofit gives on a non-2xx reply, yields an empty list instead
                // of an error.
                Result.Success(messages.orEmpty())
            } catch (e: Throwable) {
                Result.ErrorReport(e.toNetworkingException())
            }
        }

    companion object {
        private val TAG = InAppMessageSource::class.java.simpleName
    }
}
