/*
 * Serializable feature record that reports whether it is empty for the Emptiable contract.
 */
package tv.tou.android.component.analytics.models.gem

import kotlinx.serialization.Serializable
import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable

@Serializable
data class Feature(
    var name: String? = null,
    var position: String? = null
) : Emptiable {

    override fun isEmpty(): Boolean {
        // An empty name counts as unset, but any non-null position, even a blank one, counts as
        // data.
        return ((name == null || name!!.isEmpty()) && position == null)
    }
}
