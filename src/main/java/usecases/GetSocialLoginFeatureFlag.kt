package usecases

import tv.tou.android.domain.appconfiguration.models.featureflag.SocialLoginFeatureFlag

/** The sign-in method selector's Facebook flags: the configuration states none, so Facebook sign-in is neither removed nor disabled. */
class GetSocialLoginFeatureFlag {
    fun get(): SocialLoginFeatureFlag? = SocialLoginFeatureFlag()
}
