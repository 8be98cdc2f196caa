/*
 * Serializable, nullable start, cancel and end date strings for new-user retention.
 */
package tv.tou.android.domain.appconfiguration.models

import kotlinx.serialization.Serializable

@Serializable
data class RetentionNewUser(
  private val startDate: String?,
  private val cancelDate: String?,
  private val endDate: String?,
)
