package com.syvetro.fx.mandatoryupdate.models

/**
 * The updates MandatoryUpdateChecker chooses from.
 */
data class MandatoryUpdateConfig(
    val updates: List<MandatoryUpdate>,
)
