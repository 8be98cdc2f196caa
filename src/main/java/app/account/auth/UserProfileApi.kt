/*
 * Declares suspending user-profile calls, each returning an ApiResult with its own error type.
 * Registration and the email check take a clientCredentials string explicitly, while demographic
 * updates, current-user lookup and updateUser take none.
 */
package app.account.auth

import com.syvetro.fx.api.login.models.User
import com.syvetro.fx.api.login.models.dto.UserDTO
import errors.PasswordResetError
import errors.RegistrationError
import errors.UpdateUserError
import errors.UserInfoError
import result.ApiResult

internal interface UserProfileApi {
    suspend fun registerUser(
        clientCredentials: String,
        firstName: String,
        lastName: String,
        username: String,
        password: String
    ): ApiResult<User, RegistrationError>

    suspend fun updateDemographics(
        gender: Int,
        otherGender: String,
        postalCode: String,
        birthdate: String
    ): ApiResult<Boolean, UpdateUserError>

    suspend fun getCurrentUser(): ApiResult<User, UserInfoError>
    /**
     * Shares PasswordResetError with AccountApi.checkEmailExists.
     */
    suspend fun isEmailRegistered(
        clientCredentials: String,
        email: String
    ): ApiResult<Boolean, PasswordResetError>

    /**
     * Failures are reported as UpdateUserError.
     */
    suspend fun updateUser(user: UserDTO): ApiResult<User, UpdateUserError>
}
