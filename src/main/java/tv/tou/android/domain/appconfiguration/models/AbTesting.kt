/*
 * Serializable A/B test settings: key, description, override flag and default variant, all
 * nullable.
 */
package tv.tou.android.domain.appconfiguration.models

import kotlinx.serialization.Serializable

@Serializable
data class AbTesting(
  private val key: String?,
  private val description: String?,
  private val isOverridden: Boolean?,
  private val defaultVariant: String?,
)
