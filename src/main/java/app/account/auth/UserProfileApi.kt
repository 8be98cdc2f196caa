package app.account.auth

import com.syvetro.fx.api.login.models.User
import com.syvetro.fx.api.login.models.dto.UserDTO
import errors.DemographicsError
import errors.EmailCheckError
import errors.RegistrationError
import errors.UserError
import result.ApiResult

internal interface UserProfileApi {
    /**
     * Client credentials are passed in explicitly, unlike the calls that act on the current user.
     */
    suspend fun registerUser(
        clientCredentials: String,
        firstName: String,
        lastName: String,
        username: String,
        password: String
    ): ApiResult<User, RegistrationError>

    /**
     * Gender is an integer code with free-text otherGender. Birthdate and postalCode are passed as
     * strings and not checked here.
     */
    suspend fun updateDemographics(
        gender: Int,
        otherGender: String,
        postalCode: String,
        birthdate: String
    ): ApiResult<Boolean, DemographicsError>

    suspend fun getCurrentUser(): ApiResult<User, UserError>
    suspend fun isEmailRegistered(
        clientCredentials: String,
        email: String
    ): ApiResult<Boolean, EmailCheckError>

    /**
     * Failures are reported as DemographicsError.
     */
    suspend fun updateUser(user: UserDTO): ApiResult<User, DemographicsError>
}
