/*
 * Names the request parameter that an authentication error refers to, using the API's JSON names.
 * It converts to and from AuthenticationErrorField.
 */
package tv.tou.android.interactors.authentication.models

import com.google.gson.annotations.SerializedName
import com.syvetro.fx.api.login.models.AuthenticationErrorField

enum class AuthenticationErrorParameter {
    @SerializedName("firstName") FIRST_NAME,
    @SerializedName("lastName") LAST_NAME,
    @SerializedName("email") EMAIL,
    @SerializedName("password") PASSWORD,
    @SerializedName("oldPassword") PASSWORD_OLD,
    @SerializedName("newPassword") PASSWORD_NEW,
    @SerializedName("birthdate") BIRTHDATE;

    /**
     * PASSWORD and PASSWORD_OLD both map to PASSWORD_ERROR, so this mapping is many-to-one and a
     * round trip can lose information.
     */
    fun toAuthenticationErrorField(): AuthenticationErrorField {
        return when (this) {
            FIRST_NAME -> AuthenticationErrorField.FIRST_NAME_ERROR
            LAST_NAME -> AuthenticationErrorField.LAST_NAME_ERROR
            EMAIL -> AuthenticationErrorField.EMAIL_ERROR
            PASSWORD -> AuthenticationErrorField.PASSWORD_ERROR
            PASSWORD_OLD -> AuthenticationErrorField.PASSWORD_ERROR
            PASSWORD_NEW -> AuthenticationErrorField.NEW_PASSWORD_ERROR
            BIRTHDATE -> AuthenticationErrorField.BIRTHDATE_ERROR
        }
    }

    companion object {
        /**
         * This is the reverse direction, used by AuthenticationApiError's map constructor.
         * PASSWORD_ERROR always comes back as PASSWORD, so an oldPassword error becomes a password
         * error after toAuthenticationErrorField and then this call.
         */
        fun convertFromAuthenticationErrorField(authenticationErrorField: AuthenticationErrorField): AuthenticationErrorParameter {
            return when (authenticationErrorField) {
                AuthenticationErrorField.FIRST_NAME_ERROR -> FIRST_NAME
                AuthenticationErrorField.LAST_NAME_ERROR -> LAST_NAME
                AuthenticationErrorField.EMAIL_ERROR -> EMAIL
                AuthenticationErrorField.PASSWORD_ERROR -> PASSWORD
                AuthenticationErrorField.NEW_PASSWORD_ERROR -> PASSWORD_NEW
                AuthenticationErrorField.BIRTHDATE_ERROR -> BIRTHDATE
            }
        }
    }
}
