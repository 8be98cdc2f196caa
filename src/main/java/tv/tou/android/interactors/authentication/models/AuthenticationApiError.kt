package tv.tou.android.interactors.authentication.models

import cb.c_2
import com.syvetro.fx.api.login.models.AuthenticationErrorField

data class AuthenticationApiError(
    @c_2("message") val message: String? = null,
    @c_2("errors") val apiErrorDetail: List<AuthenticationApiErrorDetail>? = null
) {
    /**
     * Builds one detail per map entry with a null code. Detail order follows the HashMap's
     * iteration order, and a null map gives null details.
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
