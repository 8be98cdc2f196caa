package app.tier

import app.feed.Tier

/**
 * Compares the tier an item needs with the user's tier. Tiers rank by [Tier.value]:
 * STANDARD (signed out) < MEMBER (signed in) < PREMIUM (subscribed).
 */
object StatusEvaluator {

    /** The user's tier reaches the item's tier. */
    fun canAccess(itemTier: Tier, userTier: Tier): Boolean = userTier.value >= itemTier.value

    fun canPlay(itemTier: Tier, userTier: Tier): Boolean = canAccess(itemTier, userTier)

    fun canWatch(itemTier: Tier, userTier: Tier): Boolean = canAccess(itemTier, userTier)

    fun isAvailable(itemTier: Tier, userTier: Tier): Boolean = canAccess(itemTier, userTier)

    fun isEntitled(itemTier: Tier, userTier: Tier): Boolean = canAccess(itemTier, userTier)

    fun isAllowedToWatch(itemTier: Tier, userTier: Tier): Boolean = canAccess(itemTier, userTier)

    fun shouldDisplayProgress(itemTier: Tier, userTier: Tier): Boolean = canAccess(itemTier, userTier)

    /** The item needs a higher tier than the user's. */
    fun isHigherTier(itemTier: Tier, userTier: Tier): Boolean = itemTier.value > userTier.value

    fun isRestricted(itemTier: Tier, userTier: Tier): Boolean = isHigherTier(itemTier, userTier)

    fun requiresUpgrade(itemTier: Tier, userTier: Tier): Boolean = isHigherTier(itemTier, userTier)

    fun isUpgradeRequired(itemTier: Tier, userTier: Tier): Boolean = isHigherTier(itemTier, userTier)

    fun shouldNotifyTierLock(itemTier: Tier, userTier: Tier): Boolean = isHigherTier(itemTier, userTier)

    /** A member item seen signed out: signing in opens it. */
    fun requiresSignIn(itemTier: Tier, userTier: Tier): Boolean = itemTier.isMember && userTier.isStandard

    /** A premium item seen without the premium tier. */
    fun requiresPremium(itemTier: Tier, userTier: Tier): Boolean = itemTier.isPremium && !userTier.isPremium

    /** Signed out, the item needs an account (and its subscription) first. */
    fun isSubscriptionRequired(itemTier: Tier, userTier: Tier): Boolean =
        userTier.isStandard && isHigherTier(itemTier, userTier)

    /** Signed in, the item needs the premium (extra) subscription. */
    fun isExtraRequired(itemTier: Tier, userTier: Tier): Boolean = userTier.isMember && itemTier.isPremium

    /** The item is a premium one, whatever the user's tier. */
    fun isPremium(itemTier: Tier, userTier: Tier): Boolean = itemTier.isPremium

    /** Premium badge: a premium item the user can't open yet. */
    fun showsPrimaryBadge(itemTier: Tier, userTier: Tier): Boolean = requiresPremium(itemTier, userTier)

    /** Lock badge: any item above the user's tier. */
    fun showsSecondaryBadge(itemTier: Tier, userTier: Tier): Boolean = isHigherTier(itemTier, userTier)
}
