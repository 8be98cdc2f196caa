/*
 * Shows a row of season buttons, marking the selected season and giving each button a tier badge.
 * updateSeasons replaces the seasons, user tier and selection together and rebinds every button. A
 * tap goes through the internal seasonListener, which forwards the season to the caller, records
 * it as selected and rebinds so the highlight moves. Each holder compares its season number with
 * the current selection and picks a badge from the season's tier and the user's tier.
 */
package show.viewholders

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.callback.IntCallback
import app.databinding.BaseClickableBinding as SeasonButtonBinding
import app.episodes.OttShowTabSeasonUiState as ShowTabSeasonUiState
import app.feed.Tier
import app.tier.ui.bindButtonIcon
import app.tier.ui.seasonAccessibilityDelegate
import resources.ids.DrawableIds
import app.tier.StatusEvaluator

/**
 * Can be used to display season buttons for a show
 */
class SeasonAdapter(private val onSeasonChangedListener: IntCallback) : RecyclerView.Adapter<SeasonAdapter.SeasonViewHolder>() {

    private var seasons: List<ShowTabSeasonUiState> = listOf()
    /**
     * Until updateSeasons is called, the list is empty and the tier is STANDARD.
     */
    private var userTier: Tier = Tier.STANDARD
    /**
     * Null means no button is shown as selected.
     */
    private var selectedSeason: Int? = null

    /**
     * The caller is notified before the selection is stored. The full rebind afterwards recomputes
     * the selected state of every button, not just the two that changed.
     */
    private val seasonListener = object : IntCallback {
        @SuppressLint("NotifyDataSetChanged")
        override fun accept(value: Int) {
            onSeasonChangedListener.accept(value)
            selectedSeason = value
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SeasonViewHolder, position: Int) {
        holder.bind(userTier, seasons[position], selectedSeason)
    }

    override fun getItemCount(): Int {
        return seasons.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeasonViewHolder {
        // The season count read here is a fallback; the accessibility delegate uses the adapter's
        // current count when the holder is bound.
        return SeasonViewHolder(SeasonButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false), seasonListener, itemCount)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateSeasons(userTier: Tier, items: List<ShowTabSeasonUiState>, selectedSeason: Int?) {
        this.userTier = userTier
        this.seasons = items
        this.selectedSeason = selectedSeason
        notifyDataSetChanged()
    }

    class SeasonViewHolder(
        private val binding: SeasonButtonBinding,
        private val delegateOnSeasonChangedListener: IntCallback,
        private val numberOfSeasons: Int) : RecyclerView.ViewHolder(binding.root) {

        private fun bindSeasonIcon(seasonTier: Tier, userTier: Tier) {
            when {
                // Primary is tested first, so it wins if both badges apply. If neither applies,
                // the drawables are cleared so a recycled button does not keep an earlier badge.
                StatusEvaluator.showsPrimaryBadge(seasonTier, userTier) ->
                    bindButtonIcon(DrawableIds.primaryBadgeIcon, binding.actionButton)

                StatusEvaluator.showsSecondaryBadge(seasonTier, userTier) ->
                    bindButtonIcon(DrawableIds.secondaryBadgeIcon, binding.actionButton)

                else -> binding.actionButton.setCompoundDrawables(null, null, null, null)
            }
        }

        fun bind(userTier: Tier, item: ShowTabSeasonUiState, selectedSeason: Int?) {
            binding.callbacks = item
            binding.viewModel = delegateOnSeasonChangedListener
            // For selectedSeason 3, only the button whose item.number is 3 is selected; null
            // selects none.
            binding.actionButton.isSelected = selectedSeason != null && (item.number == selectedSeason)
            binding.actionButton.text = item.title
            bindSeasonIcon(item.tier, userTier)
            ViewCompat.setAccessibilityDelegate(binding.actionButton, item.seasonAccessibilityDelegate(bindingAdapter?.itemCount ?: numberOfSeasons, bindingAdapterPosition, userTier))
        }
    }
}
