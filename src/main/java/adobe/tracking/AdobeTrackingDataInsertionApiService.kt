/*
 * Wraps the report-suite service as the tracking API, turning each request's outcome into a
 * Boolean result or an Error.
 */
package adobe.tracking

import app.tracking.ReportSuiteApi
import result.ApiResult
import app.analytics5.ReportSuiteApi as ReportSuiteService

class AdobeTrackingDataInsertionApiService(
    private val service: ReportSuiteService
) : ReportSuiteApi {

    override suspend fun track(
        reportSuiteId: String,
        queries: Map<String, String>
    ): ApiResult<Boolean, Error> = try {
        val result = service.fetchReport(reportSuiteId, queries)
        if (result.isSuccessful) {
            ApiResult.Success(true)
        } else {
            ApiResult.Failure(Error(result.body()?.message ?: "Unknown"))
        }
    } catch (e: Exception) {
        // Thrown exceptions become Failure rather than propagating, and a null exception message
        // becomes the text "null".
        ApiResult.Failure(Error(e.message.toString(), e.cause))
    }
}
