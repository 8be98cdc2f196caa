/*
 * Supplies the attribute keys, tier name and named user id used for Airship segmentation. It picks
 * between two key sets and two id sources by PlatformDetector.isStandardDevice(). The keys are
 * fixed once at construction. The tier is read from TierSource on every call, so tier-based values
 * follow the current user.
 */
package app.push

import app.analytics.ids.AnalyticIds
import app.auth.TierSource
import app.device.PlatformDetector
import app.feed.Tier
import auth.AuthProvider
import preferences.GemAnalyticsPreferences
import app.push.attributes.SegmentedAttributes

private const val MEMBERSHIP_KEY_GEM = "gem_current_membership"
private const val MEMBERSHIP_KEY_TOUTV = "toutv_current_membership"
private const val EVER_PREMIUM_KEY_GEM = "gem_ever_premium"
private const val EVER_PREMIUM_KEY_TOUTV = "toutv_ever_premium"
private const val TRUE_VALUE = "true"
private const val PREMIUM_TIER = "premium"
private const val MEMBER_TIER = "member"
private const val GUEST_TIER = "guest"

class UrbanAirshipSegmentedAttributes(
    private val userTierService: TierSource,
    private val authenticationServiceProvider: AuthProvider,
    private val analyticIdsService: AnalyticIds,
    private val gemAnalyticsPreferences: GemAnalyticsPreferences
) : SegmentedAttributes {

    /**
     * Both keys are chosen once per instance by the same device check, so they always come from
     * the same set.
     */
    private val membershipAttributeKey: String =
        if (PlatformDetector.isStandardDevice()) {
            MEMBERSHIP_KEY_GEM
        } else {
            MEMBERSHIP_KEY_TOUTV
        }

    private val everPremiumAttributeKey: String =
        if (PlatformDetector.isStandardDevice()) {
            EVER_PREMIUM_KEY_GEM
        } else {
            EVER_PREMIUM_KEY_TOUTV
        }

    override fun getTrueValue(): String {
        return TRUE_VALUE
    }

    override fun getMembershipAttributeKey(): String {
        return membershipAttributeKey
    }

    /**
     * On a standard device the id comes from analytics preferences, as the guest id or the member
     * id. Otherwise it is the visitor id, or the signed-in user's rcId, which is null when there
     * is no current user.
     */
    override suspend fun getNamedUserId(): String? {
        return if (PlatformDetector.isStandardDevice()) {
            getMembershipValue()
        } else {
            getTouTvNamedUserId()
        }
    }

    private val userTier: Tier
        get() = userTierService.tier

    private fun getMembershipValue(): String {
        return if (userTier.isStandard) {
            gemAnalyticsPreferences.guestUserId().get()
        } else {
            gemAnalyticsPreferences.memberUserId().get()
        }
    }

    private suspend fun getTouTvNamedUserId(): String? {
        return if (userTier.isStandard) {
            analyticIdsService.getVisitorId()
        } else {
            authenticationServiceProvider.getSession().currentUser()?.rcId
        }
    }

    /**
     * Maps STANDARD to the guest name, so the reported names are premium, member and guest.
     */
    override fun getUserTierName(): String {
        return when (userTier) {
            Tier.PREMIUM -> PREMIUM_TIER
            Tier.MEMBER -> MEMBER_TIER
            Tier.STANDARD -> GUEST_TIER
        }
    }

    override fun getEverPremiumAttributeKey(): String {
        return everPremiumAttributeKey
    }
}
