/*
 * Models the authentication API's error body: an optional top-level message plus per-parameter
 * detail entries. Gson fills it from JSON, or it is built from a field-to-message map.
 */
package tv.tou.android.interactors.authentication.models

import com.google.gson.annotations.SerializedName
import com.syvetro.fx.api.login.models.AuthenticationErrorField

data class AuthenticationApiError(
    @SerializedName("message") val message: String? = null,
    @SerializedName("errors") val apiErrorDetail: List<AuthenticationApiErrorDetail>? = null
) {
    /**
     * Turns each map entry into a detail whose parameter comes from
     * convertFromAuthenticationErrorField. A null map leaves the detail list null.
     */
    constructor(
        message: String? = null,
        mapFields: HashMap<AuthenticationErrorField, String>? = null
    ) : this(
        message,
        mapFields?.map { (field, message) ->
            AuthenticationApiErrorDetail(
                message = message,
                parameter = AuthenticationErrorParameter.convertFromAuthenticationErrorField(field)
            )
        }
    )
}
