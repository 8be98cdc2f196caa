/*
 * Declares one suspend call that sends string query pairs to a report suite id.
 */
package app.tracking

import result.ApiResult

interface ReportSuiteApi {
    suspend fun track(
        reportSuiteId: String,
        queries: Map<String, String>
    ): ApiResult<Boolean, Error>
}
