/*
 * Serializable ad-break record for media analytics whose fields all default to null.
 */
package tv.tou.android.component.analytics.models.gem

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable
import kotlinx.serialization.Serializable

@Serializable
data class MediaAdBreak(
    var name: String? = null,
    var offset: Long? = null,
    var podIndex: Long? = null,
) : Emptiable {
    /**
     * Empty when all are null, treating an empty-string name like null.
     */
    override fun isEmpty(): Boolean = name.isNullOrEmpty() && offset == null && podIndex == null
}
