package tv.tou.android.interactors.environment.models

import player.core.Language2

/**
 * A backend the app can talk to: its catalog base URL and its sign-in tenant.
 */
data class Environment(
    val name: String,
    val feedBaseUrl: String,
    val b2CTenantId: String,
    val b2CClientId: String,
    val brandId: Int,
    val language: Language2,
    val isProd: Boolean,
)
