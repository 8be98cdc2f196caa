/*
 * Builds a network event from a Retrofit response and passes it to the listener.
 */
package app.network2

import app.logging2.AnalyticsListener
import app.service.ServiceType
import retrofit2.Response as ApiResponse

fun AnalyticsListener.logNetworkEvent(
    serviceName: String,
    loggingModelName: ServiceType,
    response: ApiResponse<*>
) {
    onNetworkEvent(
        response.createNetworkEvent(serviceName, loggingModelName)
    )
}
