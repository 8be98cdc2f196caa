package categories

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentManager
import com.bumptech.glide.Glide
import collection.Collection2
import databinding.FragmentCategoryTvBinding

/** Gives the header the background of [theme] (a colour style: HeaderTheme.GRAY1/GRAY2). */
fun FragmentCategoryTvBinding.Header.applyColorTheme(context: Context, theme: Int) {
    val attributes = context.obtainStyledAttributes(theme, intArrayOf(android.R.attr.background))
    root.background = attributes.getDrawable(0)
    attributes.recycle()
}

/**
 * Shows [category] in the header: its title, description and, when [backgroundAllowed], its image.
 * The header holds no carousel of its own, so [selectedKey] stays the page's and [onItemSelected]
 * is not called from here; [fragmentManager] is the page's for such child pages.
 */
@Suppress("UNUSED_PARAMETER")
fun FragmentCategoryTvBinding.Header.bindCategory(
    fragmentManager: FragmentManager,
    category: Collection2,
    backgroundAllowed: Boolean,
    selectedKey: String?,
    onItemSelected: (String) -> Unit,
) {
    banner.title.text = category.title
    banner.description.text = category.description
    val imageUrl = category.image?.url
    if (backgroundAllowed && imageUrl != null) {
        banner.image.visibility = View.VISIBLE
        banner.image.contentDescription = category.image?.altText
        Glide.with(banner.image).load(imageUrl).into(banner.image)
    } else {
        banner.image.visibility = View.GONE
    }
}
