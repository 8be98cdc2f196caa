/*
 * Carries the static page URLs that kotlinx.serialization decodes from the remote app
 * configuration.
 */
package tv.tou.android.datasources.remote.appconfiguration.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that leaves out any key still decodes;
 * termsAndCondition reads the JSON key termAndCondition.
 */
@Serializable
data class StaticUrlsDto(
    @SerialName("termAndCondition") val termsAndCondition: String? = null,
    @SerialName("privacy") val privacy: String? = null,
    @SerialName("help") val help: String? = null,
    @SerialName("password") val password: String? = null,
    @SerialName("membershipCenter") val membershipCenter: String? = null,
    @SerialName("subscriptionTerms") val subscriptionTerms: String? = null,
    @SerialName("personalData") val personalData: String? = null,
    @SerialName("accessibility") val accessibility: String? = null,
    @SerialName("accessibilityComments") val accessibilityComments: String? = null
)
