package app.analytics5

import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.QueryMap
import retrofit2.Response as ApiResponse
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
