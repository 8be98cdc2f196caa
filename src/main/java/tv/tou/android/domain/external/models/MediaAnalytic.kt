/*
 * Serializable holder for optional Cms analytics data, convertible to a string map.
 */
package tv.tou.android.domain.external.models

import kotlinx.serialization.Serializable
import mapping.toStringMap as toMap
import tv.tou.android.component.analytics.models.Cms

@Serializable
data class MediaAnalytic(
    val cms: Cms? = null,
) {
    /**
     * With an explicit Cms receiver, this resolves to the imported toStringMap extension, not this
     * member.
     */
    fun toMap(): Map<String, String> = cms.toMap()
}
