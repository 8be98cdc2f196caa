package com.lannovo.ui.error

import errors.ErrorType

/**
 * A custom exception to represent any exception caught during the application's operation.
 */
class CbcException(
    /**
     * One of the error types in the ErrorType enum.
     */
    val errorType: ErrorType,
    /**
     * An optional message describing the error.
     */
    message: String = "",
    /**
     * An optional associated exception that caused the error.
     */
    private val exception: Exception? = null
) : Exception(message, exception)
