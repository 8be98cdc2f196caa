/*
 * One error entry from the API: a code, a message and the parameter it concerns. Each is optional
 * for Gson.
 */
package tv.tou.android.interactors.authentication.models

import com.google.gson.annotations.SerializedName

data class AuthenticationApiErrorDetail(
    @SerializedName("code") val code: AuthenticationErrorType? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("parameter") val parameter: AuthenticationErrorParameter? = null
)
