/*
 * Client credentials whose scopes RCLoginConfig expands into full URLs using audienceId.
 */
package com.syvetro.fx.api.login.models

data class CredentialsConfig(
    val clientId: String,
    val audienceId: String,
    val scopes: List<String> = listOf(".default"),
    val secret: String
)
