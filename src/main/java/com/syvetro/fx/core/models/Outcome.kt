/*
 * Carries one result, either a Success holding a value or an Error holding an error.
 */
package com.syvetro.fx.core.models

sealed class Outcome<SUCCESS, ERROR> {
    data class Success<SUCCESS : Any?, ERROR : Any?>(val value: SUCCESS) : Outcome<SUCCESS, ERROR>()
    data class Error<SUCCESS : Any?, ERROR : Any?>(val error: ERROR) : Outcome<SUCCESS, ERROR>()
}
