package app.auth

import account.UserInfo
import app.feed.Tier
import user.GetUserUseCase
import usecase.IsEmailConfirmationNeeded

// UserInfo backed by the current user, the tier source and the e-mail confirmation check.
class UserInfoProvider(
    private val getUser: GetUserUseCase,
    private val userTierService: TierSource,
    private val isEmailConfirmationNeeded: IsEmailConfirmationNeeded,
) : UserInfo {
    /**
     * Read through on every access, so it follows the current value of userTierService.
     */
    override val tier: Tier get() = userTierService.tier

    override suspend fun isEmailConfirmationNeeded(): Boolean =
        isEmailConfirmationNeeded.invoke()

    /**
     * Null when getUser returns no user; username behaves the same way.
     */
    override fun userId(): String? =
        getUser()?.rcId

    override fun username(): String? =
        getUser()?.email
}
