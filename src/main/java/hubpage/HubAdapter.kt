/*
 * Extends the shared carousel adapter with two hub-only rows: a page header and a row of
 * call-to-action buttons. getItemViewType maps each feed item to a layout id, and
 * onCreateViewHolder builds the matching holder for that id. onBindViewHolder then casts the item
 * at the same position back to its type and binds it. Any other item type falls through to
 * BaseAdapter at every step, so the three overrides must stay in step with each other.
 */
package hubpage

import android.view.LayoutInflater
import android.view.ViewGroup
import app.carousel.holders.BaseAdapter
import app.carousel.holders.CarouselViewHolder
import app.databinding3.LayoutIds
import app.databinding.BasePageHeaderBinding
import app.databinding.RecyclerListBinding
import app.device.CurrentDeviceConfig
import listeners.BindingTag
import ott.android.component.shared.views.lineup.LineupNavigator
import app.pageheader.PageHeaderUiState
import app.carousel.adapter.CarouselPagerAdapter
import app.ui.scrollstate.ScrollStateManager

class HubAdapter(
    currentDeviceConfig: CurrentDeviceConfig,
    val lineupNavigator: LineupNavigator,
    carouselAdapter: CarouselPagerAdapter? = null,
    scrollStateHolder: ScrollStateManager? = null
) : BaseAdapter(
    currentDeviceConfig,
    lineupNavigator,
    carouselsPagerAdapter = carouselAdapter,
    scrollStateHolder = scrollStateHolder
) {

    override fun getItemViewType(position: Int): Int {

        return when {
            // An item of this type yields HEADER, which onCreateViewHolder turns into a
            // HubHeaderViewHolder; the cast in onBindViewHolder relies on this pairing.
            items[position] is HubHeaderLineup -> LayoutIds.HEADER
            items[position] is HubCtasLineup -> LayoutIds.ACTIONS
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: CarouselViewHolder, position: Int) {
        when (holder) {
            is HubHeaderViewHolder -> {
                // The header item's title, sponsors and logo are copied into a PageHeaderUiState
                // for the binding.
                val header = items[position] as HubHeaderLineup
                holder.bind(PageHeaderUiState(header.title, sponsors = header.sponsors, logo = header.logo))
            }
            is HubCtasLineupViewHolder -> {
                val carousel = items[position] as HubCtasLineup
                holder.bind(carousel)
            }
            else -> {
                super.onBindViewHolder(holder, position)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CarouselViewHolder {
        return when (viewType) {
            LayoutIds.HEADER -> {
                val binding = BasePageHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // Sponsor clicks pass their tag to the navigator; a null tag is ignored.
                val onSponsorClick = object : BindingTag {
                    override fun onClick(tag: String?) {
                        tag?.let { lineupNavigator.onNavigationClick(it) }
                    }
                }
                HubHeaderViewHolder(binding, onSponsorClick)
            }
            LayoutIds.ACTIONS -> {
                val binding = RecyclerListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                HubCtasLineupViewHolder(binding, lineupNavigator)
            }
            else -> super.onCreateViewHolder(parent, viewType)
        }
    }

}
