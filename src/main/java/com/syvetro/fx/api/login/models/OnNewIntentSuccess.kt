/*
 * Enumerates three success outcomes: login, register and logout.
 */
package com.syvetro.fx.api.login.models

enum class OnNewIntentSuccess {
    LOGIN,
    REGISTER,
    LOGOUT
}
