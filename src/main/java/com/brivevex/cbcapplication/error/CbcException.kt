/*
 * Exception that carries an ErrorType, which getErrorType returns, alongside its message and
 * cause.
 */
package com.brivevex.cbcapplication.error

import errors.ErrorType

class CbcException(private val errorType: ErrorType, message: String = "", cause: Exception? = null) : Exception(message, cause) {

    fun getErrorType() = errorType
}
