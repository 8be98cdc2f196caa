/*
 * Serializable chapter record for media analytics with nullable length, position and offset.
 */
package tv.tou.android.component.analytics.models.gem

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable
import kotlinx.serialization.Serializable

@Serializable
data class MediaChapter(
    var length: Long? = null,
    var position: Long? = null,
    var offset: Long? = null
) : Emptiable {
    /**
     * Empty only when all three are null; zeros count as set.
     */
    override fun isEmpty(): Boolean = length == null && position == null && offset == null
}
