package com.syvetro.fx.core.network.extensions.models

import retrofit2.HttpException

/**
 * A failed network call; errorCode is the HTTP status when the server answered.
 */
open class NetworkingException(
    message: String?,
    cause: Throwable? = null,
    val errorCode: Int? = null,
) : Exception(message, cause)

/**
 * The error as a NetworkingException: one already is stays as it is, an HTTP error keeps its
 * status code, any other error is wrapped without a code.
 */
fun Throwable.toNetworkingException(): NetworkingException = when (this) {
    is NetworkingException -> this
    is HttpException -> NetworkingException(message(), this, code())
    else -> NetworkingException(message, this)
}
