package com.brivevex.cbcapplication

import com.lannovo.ui.error.CbcException

/**
 * Error helpers of the other version's screens.
 */
object ViewBindingHelper {

    /** The error as the app's own kind of failure (with its ErrorType), or null for any other. */
    @JvmStatic
    fun toCbcException(throwable: Throwable): CbcException? = throwable as? CbcException
}
