/*
 * Wraps an optional Cms value and flattens it into a string map through toStringMap.
 */
package tv.tou.android.component.analytics.models

import kotlinx.serialization.Serializable
import mapping.toStringMap

@Serializable
data class MediaAnalytic(
    val cms: Cms? = null
) {
     fun toMap(): Map<String, String> {
        return cms.toStringMap()
    }
}
