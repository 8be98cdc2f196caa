/*
 * Serializable reminder prompt with a repeat interval in days; no field has a default.
 */
package com.syvetro.fx.mandatoryupdate.models

import kotlinx.serialization.Serializable

@Serializable
data class Reminder(
    val frequencyInDays: Int,
    val title: String,
    val message: String,
    val positiveButtonText: String?,
    val negativeButtonText: String
)
