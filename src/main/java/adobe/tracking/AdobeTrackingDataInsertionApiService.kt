package adobe.tracking

import app.tracking.ReportSuiteApi
import core.ApiResult
import remote.ReportSuiteService

class AdobeTrackingDataInsertionApiService(
    private val service: ReportSuiteService
) : ReportSuiteApi {

    override suspend fun track(
        reportSuiteId: String,
        queries: Map<String, String>
    ): ApiResult<Boolean, Error> = try {
        val result = service.fetchReport(reportSuiteId, queries)
        if (result.f()) {
            ApiResult.Success(true)
        } else {
            ApiResult.Failure(Error(result.d()?.n() ?: "Unknown"))
        }
    } catch (e: Exception) {
        // Any thrown exception becomes a Failure; a null message becomes the text "null" through
        // toString().
        ApiResult.Failure(Error(e.message.toString(), e.cause))
    }
}
