package hubpage

import app.carousel.holders.CarouselViewHolder
import app.databinding.BasePageHeaderBinding
import listeners.BindingTag
import app.pageheader.PageHeaderUiState

class HubHeaderViewHolder(
    private val binding: BasePageHeaderBinding,
    private val onSponsorClick: BindingTag
) : CarouselViewHolder(binding) {
    /**
     * Binds the header state together with the sponsor handler, which is fixed per holder when it
     * is created.
     */
    fun bind(header: PageHeaderUiState) {
        binding.apply {
            setHeader(header)
            // Qualified: inside apply, onSponsorClick alone is the binding's own (still null) variable.
            setOnSponsorClick(this@HubHeaderViewHolder.onSponsorClick)
        }
    }

}
