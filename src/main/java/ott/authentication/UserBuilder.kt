package ott.authentication

import app.feed.Tier
import profile.ProfileAccount
import session.AppSession
import tv.tou.android.domain.subscription.models.UserProfile

/**
 * Builds the session's user from the account (identity, names, email confirmation) and the
 * profile (its subscription and the tier it gives).
 */
class UserBuilder(
    private val profileAccount: ProfileAccount,
    private val userProfile: UserProfile,
) {
    fun build(): AppSession {
        val names = listOfNotNull(profileAccount.firstName, profileAccount.lastName)
        return AppSession(
            rcId = profileAccount.rcId,
            email = profileAccount.email,
            isEmailConfirmed = profileAccount.isEmailVerified,
            firstName = profileAccount.firstName,
            lastName = profileAccount.lastName,
            fullName = names.joinToString(" ").ifEmpty { null },
            tier = Tier.fromName(userProfile.tier.name),
            photoUrl = profileAccount.avatar,
            subscription = userProfile.subscription,
        )
    }
}
