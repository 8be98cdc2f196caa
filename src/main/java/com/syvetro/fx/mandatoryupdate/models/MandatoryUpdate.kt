package com.syvetro.fx.mandatoryupdate.models

import java.util.Date

/**
 * One configured update: the screens it shows, the app versions it applies to (minimum included,
 * target excluded), when it becomes visible (releaseDate) and when it is forced (targetDate).
 * isOsUpdateRequired is set when the device's OS is older than minOsVersion.
 */
data class MandatoryUpdate(
    val appId: String,
    val onboarding: Onboarding,
    val reminder: Reminder,
    val updateRequired: UpdateRequired,
    val androidPlacement: String,
    val androidVersionCodeMinimum: Int,
    val androidVersionNameMinimum: String,
    val androidVersionCodeTarget: Int,
    val androidVersionNameTarget: String,
    val iosVersionCodeMinimum: Int,
    val releaseDate: Date,
    val targetDate: Date,
    val remoteUrl: String,
    val minOsVersion: Int = 0,
    val isOsUpdateRequired: Boolean = false,
)
