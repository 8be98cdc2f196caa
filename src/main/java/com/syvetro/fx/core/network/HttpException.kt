/*
 * Sorts failed HTTP calls into eight sealed kinds, each keeping the message and optional cause of
 * the underlying error. A `when` over HttpException can then be exhaustive without an else branch.
 * None of the kinds carries a status code or other data of its own.
 */
package com.syvetro.fx.core.network

/**
 * An HTTP call that failed, by kind of failure.
 */
sealed class HttpException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class BadRequestException(message: String?, cause: Throwable? = null) : HttpException(message, cause)
    class UnauthorizedException(message: String?, cause: Throwable? = null) : HttpException(message, cause)
    class ForbiddenException(message: String?, cause: Throwable? = null) : HttpException(message, cause)
    class NotFoundException(message: String?, cause: Throwable? = null) : HttpException(message, cause)
    class RequestTimeoutException(message: String?, cause: Throwable? = null) : HttpException(message, cause)
    class NetworkReadTimeoutException(message: String?, cause: Throwable? = null) : HttpException(message, cause)
    class ServerException(message: String?, cause: Throwable? = null) : HttpException(message, cause)
    class UndefinedException(message: String?, cause: Throwable? = null) : HttpException(message, cause)
}
