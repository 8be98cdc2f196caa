/*
 * Serializable three-level hierarchy of strings; all three have no default, so decoding input
 * lacking any of them fails.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.Serializable

@Serializable
data class Department(
    val level1: String,
    val level2: String,
    val level3: String,
)
