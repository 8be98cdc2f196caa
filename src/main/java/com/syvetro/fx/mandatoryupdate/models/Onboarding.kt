/*
 * Serializable onboarding prompt; only imageUrl defaults to null, so input may omit it.
 */
package com.syvetro.fx.mandatoryupdate.models

import kotlinx.serialization.Serializable

@Serializable
data class Onboarding(
    val imageUrl: String? = null,
    val title: String,
    val message: String,
    val positiveButtonText: String?,
    val negativeButtonText: String
)
