package base

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the phone's category page, under the keys NavDestinations.ottCategory writes: the category's type
 * ("category" or "collection"), its key, and the url of a filter to open it with (none when absent).
 */
data class CategoryArgs(
    val categoryType: String,
    val categoryId: String,
    val filterId: String? = null,
) : NavArgs {

    companion object {
        /** Read by navArgs() through reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryArgs {
            bundle.classLoader = CategoryArgs::class.java.classLoader
            val type = requireNotNull(bundle.getString("type")) { "Argument \"type\" is missing" }
            val categoryKey = requireNotNull(bundle.getString("category_key")) { "Argument \"category_key\" is missing" }
            return CategoryArgs(type, categoryKey, bundle.getString("filterId"))
        }
    }
}
