package tv.tou.android.interactors.authentication.models

import cb.c_2

/**
 * Every field defaults to null, so a detail may carry only some values.
 */
data class AuthenticationApiErrorDetail(
    @c_2("code") val code: AuthenticationErrorType? = null,
    @c_2("message") val message: String? = null,
    @c_2("parameter") val parameter: AuthenticationErrorParameter? = null
)
