package app.analytics5

import http.GET
import http.Path
import http.QueryMap
import network.ApiResponse
import responses.ApiErrorBody

/**
 * Fetches the data of a report suite id
 */
interface ReportSuiteApi {
    /**
     * The report suite id fills the first path segment, and every queryMap entry becomes a query
     * parameter.
     */
    @GET("{rsid}/0")
    suspend fun fetchReport(
        @Path("rsid") reportSuiteId: String,
        @QueryMap queryMap: Map<String, String>,
    ): ApiResponse<ApiErrorBody?>
}
