/*
 * Serializable mandatory-update configuration that groups the onboarding, reminder,
 * update-required and OS-update-required screens with minimum and target app version codes and
 * names, a target OS version, start and target dates, and a store URL.
 */
package tv.tou.android.domain.appconfiguration.models.mandatoryupdate

import java.util.Date
import kotlinx.serialization.Serializable
import app.device.DateSerializer

/**
 * Only id has a default, so decoding succeeds without it; the Date fields need DateSerializer
 * because kotlinx.serialization has no built-in Date serializer.
 */
@Serializable
data class AppMandatoryUpdate(
    val id: String = "",
    val onboarding: AppMandatoryUpdateOnboarding,
    val reminder: AppMandatoryUpdateReminder,
    val updateRequired: AppMandatoryUpdateRequired,
    val osUpdateRequired: AppMandatoryOSUpdateRequired,
    val minimumTargetVersion: Int,
    val minimumTargetVersionName: String,
    val targetVersion: Int,
    val targetVersionName: String,
    val targetOsVersion: Int,
    @Serializable(DateSerializer::class)
    val startDate: Date,
    @Serializable(DateSerializer::class)
    val targetDate: Date,
    val storeUrl: String
)
