/*
 * Device is a serializable analytics model that groups geographic, identifier and operating-system
 * details. Each group and the Device itself report emptiness through the imported Emptiable
 * interface. The nested fields are mutable, so callers can fill them in after construction.
 */
package tv.tou.android.component.analytics.models.gem

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable
import kotlinx.serialization.Serializable

@Serializable
class Device(
    val geo: Geo = Geo(),
    val id: Id = Id(),
    val os: Os = Os()
) : Emptiable {
    /**
     * A Device counts as empty only when all three groups are empty. A null or empty string counts
     * as empty in every group.
     */
    override fun isEmpty() = geo.isEmpty() && id.isEmpty() && os.isEmpty()

    @Serializable
    data class Geo(
        var city: String? = null,
        var region: String? = null,
        var country: String? = null,
        var timezone: String? = null,
        var type: String? = null
    ) : Emptiable {
        // type is not taken into account
        override fun isEmpty() = city.isNullOrEmpty() &&
                region.isNullOrEmpty() &&
                country.isNullOrEmpty() &&
                timezone.isNullOrEmpty()
    }

    @Serializable
    data class Id(
        var uuid: String? = null,
        var gaid: String? = null
    ) : Emptiable {
        override fun isEmpty() = uuid.isNullOrEmpty() && gaid.isNullOrEmpty()
    }

    @Serializable
    data class Os(
        var name: String? = null,
        var version: String? = null
    ) : Emptiable {
        override fun isEmpty() = name.isNullOrEmpty() && version.isNullOrEmpty()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Device) return false
        if (geo != other.geo) return false
        if (id != other.id) return false
        if (os != other.os) return false
        return true
    }

    /**
     * This hash folds the same three parts that equals compares, using 31 as the multiplier. For
     * example, part hashes of 1, 2 and 3 give 31*(31*1+2)+3 = 1026.
     */
    override fun hashCode() = 31 * (31 * geo.hashCode() + id.hashCode()) + os.hashCode()

    override fun toString() = "Device(geo=$geo, id=$id, os=$os)"
}
