/*
 * Sends an XML string through the Retrofit endpoint and reduces the outcome to a Result<Unit>. Any
 * exception from building or sending the request becomes an error report and is converted to a
 * networking exception. The result then goes through a response logger, and the result that comes
 * back from the logger decides whether Unit or the error is returned.
 */
package analytics.adobe

import app.network.services.ServiceProvider
import com.syvetro.fx.core.network.extensions.models.toNetworkingException
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import javax.inject.Provider
import app.service.ServiceType
import result.Result
import app.logging2.AnalyticsListener
import app.network2.logResponseEvent

internal class AdobeDataInsertionRemoteImpl(
    private val logger: Provider<AnalyticsListener>,
    private val api: ServiceProvider<AdobeDataInsertionApi>,
) : DataInsertionRemote {
    override suspend fun sendData(dataAsXml: String): Result<Unit> {
        var result = try {
            val requestBody = dataAsXml.toRequestBody("application/xml".toMediaType())
            // fetchService() runs inside the try, so a failure to obtain the service is caught and
            // reported like a failed request.
            Result.Success(api.fetchService().postData(requestBody))
        } catch (e: Throwable) {
            Result.ErrorReport(e)
        }
        if (result is Result.ErrorReport) {
            result = Result.error(result.error.toNetworkingException())
        }
        // The listener is taken from its Provider on every call. Only the result returned by the
        // logging step, not the one built above, determines the returned value.
        return when (val reported = result.logResponseEvent(ServiceType.ANALYTICS, TAG, logger.get())) {
            is Result.Success -> Result.success(Unit)
            is Result.ErrorReport -> reported
        }
    }

    private companion object {
        val TAG = AdobeDataInsertionRemoteImpl::class.java.simpleName
    }
}
