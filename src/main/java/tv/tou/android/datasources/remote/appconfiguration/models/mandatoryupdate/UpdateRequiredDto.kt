/*
 * Serializable holder for the update-required screen; every field is nullable and defaults to
 * null, so absent JSON keys still decode.
 */
package tv.tou.android.datasources.remote.appconfiguration.models.mandatoryupdate

import kotlinx.serialization.Serializable

/**
 * displayMode stays a raw string here, unlike the enum typed field in UpdateRequiredModel.
 */
@Serializable
data class UpdateRequiredDto(
    val title: String? = null,
    val image: ImageSettingDto? = null,
    val message: String? = null,
    val displayMode: String? = null,
    val primaryButton: ButtonDto? = null,
    val secondaryButton: ButtonDto? = null
)
