/*
 * Serializable genre with an optional first level and an optional nested Department, both null
 * when absent.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.Serializable

@Serializable
data class Genre(
    val level1: String? = null,
    val department: Department? = null
)
