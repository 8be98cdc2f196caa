/*
 * Holds a user's profile, ad and subscription data; the no-argument constructor builds a blank
 * user that isNotEmpty reports as empty.
 */
package tv.tou.android.interactors.authentication.models

import app.feed.Tier
import tv.tou.android.domain.subscription.models.Subscription

data class User(
    val rcid: String,
    val givenName: String?,
    val familyName: String?,
    val displayName: String?,
    val email: String?,
    val photoUrl: String?,
    val isEmailVerified: Boolean,
    val gender: String?,
    val birthYear: Int?,
    val postalCode: String?,
    val isPremium: Boolean,
    val showAds: Boolean,
    val partnerCompany: PartnerCompany,
    val subscription: Subscription?,
    val planInfo: String,
    val featuresInfo: String,
    val claimsToken: String,
    val ppid: String?
) {
    /**
     * Blank user: empty rcid and tokens, not premium, ads shown, partner company NONE.
     */
    constructor() : this("", null, null, null, null, null, false, null, null, null, false, true, PartnerCompany(PartnerCompanyValue.NONE), null, "", "", "", null)

    /**
     * A whitespace-only rcid also counts as empty.
     */
    val isNotEmpty: Boolean
        get() = rcid.isNotBlank()

    companion object {
        // Checks in order: null gives STANDARD, then isPremium gives PREMIUM, otherwise MEMBER.
        fun getTier(user: User?): Tier = when {
            user == null -> Tier.STANDARD
            user.isPremium -> Tier.PREMIUM
            else -> Tier.MEMBER
        }
    }
}
