package tv.tou.android.domain.external.models

import kotlinx.serialization.Serializable
import mappers.toMap

@Serializable
data class MediaAnalytic(
    val cms: Cms? = null,
) {
    /**
     * cms may be null, so the imported mappers extension takes a nullable receiver.
     */
    fun toMap(): Map<String, String> = cms.toMap()
}
