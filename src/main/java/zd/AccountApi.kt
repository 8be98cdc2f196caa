package zd

import app.feed.Tier
import app.tier.StatusEvaluator
import auth.AuthSession
import javax.inject.Provider
import session.AppSession

/**
 * The signed-in user's level as the other version's screens ask for it, from the tier of the
 * program's auth session (nobody signed in is STANDARD).
 */
class AccountApi(
    private val authSession: Provider<AuthSession>,
    private val contentTierOf: (assetId: String) -> String? = { null },
) {

    fun tier() = AppSession.tierOf(authSession.get().currentUser())

    fun isUserStandard(): Boolean = tier().isStandard

    fun isUserMember(): Boolean = tier().isMember

    fun isUserPremium(): Boolean = tier().isPremium

    fun isSignedIn(): Boolean = authSession.get().isLoggedIn()

    private var hasAccountNotification = false

    /** Whether the account has a notice the viewer hasn't seen; opening the account page clears it. */
    fun setHasAccountNotification(hasNotification: Boolean) {
        hasAccountNotification = hasNotification
    }

    /** The store the viewer's subscription is paid through, as the profile names it; null without one. */
    fun getPaymentType(): String? = authSession.get().currentUser()?.subscription?.product?.plan?.paymentType?.value

    /**
     * What locks an asset for this account, from the asset's own content tier (as the items the
     * program holds carry it): "CBC_PREMIUM" when it needs the premium tier, "CBC_MEMBER" when
     * signing in opens it, else "" (not locked, or its tier is not known).
     */
    fun getAssetLockType(assetId: String): String {
        val itemTier = Tier.fromName(contentTierOf(assetId))
        return when {
            StatusEvaluator.requiresPremium(itemTier, tier()) -> "CBC_PREMIUM"
            StatusEvaluator.requiresSignIn(itemTier, tier()) -> "CBC_MEMBER"
            else -> ""
        }
    }
}
