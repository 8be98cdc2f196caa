package datacollection

import app.tracking.ReportSuiteApi
import result.ApiResult

/**
 * The data-collection service of standard devices (AnalyticsModule.provideDataCollectionService):
 * nothing is sent to Adobe, and each call answers that nothing was sent.
 */
class NoOpDataCollectionService : ReportSuiteApi {

    override suspend fun track(reportSuiteId: String, queries: Map<String, String>): ApiResult<Boolean, Error> =
        ApiResult.Success(false)
}
