/*
 * Adapts the user-claims refresh use case to SuspendAction, so execute only refreshes claims.
 */
package auth.claims

import player.core.SuspendAction
import userclaims.RefreshUserClaimsUseCase

class UserClaimsRefresher(
    private val refreshUserClaims: RefreshUserClaimsUseCase,
) : SuspendAction {
    override suspend fun execute() {
        refreshUserClaims.refresh()
    }
}
