package com.syvetro.fx.floodlight.models

/**
 * Why a Floodlight call failed.
 */
sealed class FloodLightError {
    /** No Floodlight URL is configured. */
    object NoUrlProvided : FloodLightError()

    /** The endpoint answered with an error status. */
    data class ApiError(val message: String, val code: Int) : FloodLightError()

    /** The call threw before an answer came. */
    data class Unknown(val message: String, val code: Int) : FloodLightError()
}
