/*
 * Serializable update prompt; only the positive button text may be null.
 */
package com.syvetro.fx.mandatoryupdate.models

import kotlinx.serialization.Serializable

@Serializable
data class UpdateRequired(
    val title: String,
    val message: String,
    val positiveButtonText: String?
)
