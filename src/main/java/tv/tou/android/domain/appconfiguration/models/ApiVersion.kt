/*
 * Parses a dotted version string into major, minor and patch numbers and orders versions by them.
 */
package tv.tou.android.domain.appconfiguration.models

import kotlinx.serialization.Serializable

@Serializable
data class ApiVersion(
  private val stringVersion: String?,
) : Comparable<ApiVersion> {

  /**
   * Missing or non-numeric parts read as 0, so null acts as 0.0.0 and "2" as 2.0.0.
   */
  private val versionSplit: List<String> = stringVersion?.trim()?.split(".").orEmpty()

  val major: Int get() = versionSplit.getOrNull(0)?.toIntOrNull() ?: 0

  val minor: Int get() = versionSplit.getOrNull(1)?.toIntOrNull() ?: 0

  val patch: Int get() = versionSplit.getOrNull(2)?.toIntOrNull() ?: 0

  /**
   * Minor breaks major ties, then patch: 1.10.0 beats 1.9.5 since 10 > 9.
   */
  override fun compareTo(other: ApiVersion): Int = this.major.compareTo(other.major)
    .takeIf { it != 0 }
    ?: this.minor.compareTo(other.minor).takeIf { it != 0 }
    ?: this.patch.compareTo(other.patch)
}
