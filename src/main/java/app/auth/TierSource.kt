package app.auth

import app.feed.Tier

// Provides the current user's tier.
interface TierSource {
    /**
     * A val, yet TierService computes it on every read.
     */
    val tier: Tier

    fun currentTier(): Tier = tier
}
