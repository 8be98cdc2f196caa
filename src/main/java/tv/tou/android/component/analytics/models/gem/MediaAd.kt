/*
 * Serializable ad record whose fields all default to null and that reports whether it is empty for
 * the Emptiable contract.
 */
package tv.tou.android.component.analytics.models.gem

import kotlinx.serialization.Serializable
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable

@Serializable
data class MediaAd(
    var id: String? = null,
    var length: Double? = null,
    var name: String? = null,
    var playerName: String? = null,
    var podPosition: Long? = null
) : Emptiable {

    override fun isEmpty(): Boolean {
        // Strings count as unset when null or empty, while length and podPosition count as unset
        // only when null, so a value of 0 still counts as data.
        return ((id == null || id!!.isEmpty()) && length == null && (name == null || name!!.isEmpty()) && (playerName == null || playerName!!.isEmpty()) && podPosition == null)
    }
}
