package categories

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The arguments of the TV category page (CategoryFragmentTv.newInstance writes them under these
 * keys): the category's type ("category" or "collection") and its key.
 */
data class CategoryFragmentTvArgs(
    val type: String,
    val categoryKey: String,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString(TYPE, type)
        putString(CATEGORY_KEY, categoryKey)
    }

    companion object {
        private const val TYPE = "type"
        private const val CATEGORY_KEY = "category_key"

        /** Read by navArgs() through reflection. */
        @JvmStatic
        fun fromBundle(bundle: Bundle): CategoryFragmentTvArgs {
            bundle.classLoader = CategoryFragmentTvArgs::class.java.classLoader
            val type = requireNotNull(bundle.getString(TYPE)) { "Argument \"$TYPE\" is missing" }
            val categoryKey = requireNotNull(bundle.getString(CATEGORY_KEY)) { "Argument \"$CATEGORY_KEY\" is missing" }
            return CategoryFragmentTvArgs(type, categoryKey)
        }
    }
}
