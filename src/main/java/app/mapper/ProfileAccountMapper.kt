/*
 * Copies a profile-account response field by field into a ProfileAccount, with rcId as the only
 * field passed through requireValue.
 */
package app.mapper

import app.logging2.Logger
import mapping.BaseMapper
import profile.ProfileAccount
import tv.tou.android.datasources.remote.ott.models.ProfileAccountDto

class ProfileAccountMapper(loggerService: Logger) :
    BaseMapper<ProfileAccountDto, ProfileAccount>(loggerService) {
    override fun map(model: ProfileAccountDto): ProfileAccount {
        // No runCatching wraps this, so a failure on rcId reaches the caller instead of producing
        // null; email, names, avatar and the rest are copied as received, nulls included.
        return ProfileAccount(
            rcId = model.rcId.requireValue("rcId"),
            email = model.email,
            isEmailVerified = model.isEmailVerified,
            firstName = model.firstName,
            lastName = model.lastName,
            gender = model.gender,
            birthYear = model.birthYear,
            postalCode = model.postalCode,
            avatar = model.avatar,
        )
    }

}
