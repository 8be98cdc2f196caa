/*
 * Serializable flags for Facebook login; each is false when its key is absent, but an explicit
 * JSON null still decodes to null.
 */
package tv.tou.android.domain.appconfiguration.models.featureflag

import kotlinx.serialization.Serializable

@Serializable
data class SocialLoginFeatureFlag(
    val isLoginFacebookDisabled: Boolean? = false,
    val isLoginFacebookRemoved: Boolean? = false
)
