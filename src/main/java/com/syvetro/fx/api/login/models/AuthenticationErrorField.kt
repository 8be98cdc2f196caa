package com.syvetro.fx.api.login.models

/** The form field a sign-up, sign-in or profile error is about. */
enum class AuthenticationErrorField {
    FIRST_NAME_ERROR,
    LAST_NAME_ERROR,
    EMAIL_ERROR,
    PASSWORD_ERROR,
    NEW_PASSWORD_ERROR,
    BIRTHDATE_ERROR,
}
