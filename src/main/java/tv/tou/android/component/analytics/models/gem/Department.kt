/*
 * Serializable three-level department path whose levels are all optional, implementing the
 * imported interface's emptiness check.
 */
package tv.tou.android.component.analytics.models.gem

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable
import kotlinx.serialization.Serializable

@Serializable
data class Department(
    var level1: String? = null,
    var level2: String? = null,
    var level3: String? = null,
) : Emptiable {
    override fun isEmpty(): Boolean {
        // Empty only when each level is null or an empty string; for example, level2 = "x" makes
        // it non-empty.
        return level1?.isEmpty() != false && level2?.isEmpty() != false && level3?.isEmpty() != false
    }
}
