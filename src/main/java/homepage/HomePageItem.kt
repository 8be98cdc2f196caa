package homepage

import datasource.ItemSource
import page.PageItem

/** The other version's home page: its items come from [source]. */
class HomePageItem(private val source: ItemSource) : PageItem {

    override fun getId(): String = ""

    override fun isLive(): Boolean = false

    override fun getContentSource(): ItemSource = source
}
