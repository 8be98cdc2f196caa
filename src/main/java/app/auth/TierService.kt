package app.auth

import app.feed.Tier
import session.AppSession
import user.GetUserUseCase

// TierSource that derives the tier from the current user.
class TierService(
    private val getUser: GetUserUseCase,
) : TierSource {
    /**
     * Recomputed on each read from the current user, never stored.
     */
    override val tier: Tier get() = AppSession.tierOf(getUser())
}
