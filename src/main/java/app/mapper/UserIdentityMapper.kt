package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import tv.tou.android.datasources.remote.ott.models.UserIdentityDto
import tv.tou.android.domain.subscription.models.UserIdentity

/**
 * Maps the user's ids ([UserIdentityDto]) to [UserIdentity]; each may be absent.
 */
class UserIdentityMapper(loggerService: Logger) : BaseMapper<UserIdentityDto, UserIdentity>(loggerService) {

    override fun map(model: UserIdentityDto): UserIdentity =
        UserIdentity(ppid = model.ppid, loginRadiusId = model.loginRadiusId, cbcPlusId = model.cbcPlusId)
}
