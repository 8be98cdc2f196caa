/*
 * Serializable model that pairs a required Content with an optional Department, which is null when
 * omitted.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.Serializable

@Serializable
data class Cms(
    val content: Content,
    val department: Department? = null
)
