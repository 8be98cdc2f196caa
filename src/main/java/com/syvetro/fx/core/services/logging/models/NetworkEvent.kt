package com.syvetro.fx.core.services.logging.models

/**
 * One network call as reported to the analytics listeners: which service and call, the request's
 * url, params and headers, the response code and the round-trip time in milliseconds.
 */
sealed class NetworkEvent {
    abstract val serviceName: String
    abstract val event: String
    abstract val url: String
    abstract val params: Map<String, String>
    abstract val responseCode: String
    abstract val responseTime: Long
    abstract val headers: String
    abstract val taglessHeaders: Map<String, String>

    data class SuccessEvent(
        override val serviceName: String,
        override val event: String,
        override val url: String = "",
        override val params: Map<String, String> = emptyMap(),
        override val responseCode: String,
        override val responseTime: Long,
        override val headers: String = "",
        override val taglessHeaders: Map<String, String> = emptyMap(),
    ) : NetworkEvent()

    data class ErrorEvent(
        override val serviceName: String,
        override val event: String,
        override val url: String = "",
        override val params: Map<String, String> = emptyMap(),
        override val responseCode: String,
        override val responseTime: Long,
        val errorBody: String,
        override val headers: String = "",
        override val taglessHeaders: Map<String, String> = emptyMap(),
        val contentType: String = "",
    ) : NetworkEvent()
}
