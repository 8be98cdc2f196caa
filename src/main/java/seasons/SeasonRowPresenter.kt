/*
 * A Leanback RowPresenter that binds each SeasonRow into a SeasonRowView and puts a new
 * ShowContentFragmentTv in the view's container on every bind, removing it on unbind. The title's
 * lock label comes from checking the season's tier against the view model's membership. The row
 * state saved under the row key decides whether focus goes to the content grid or the title.
 */
package seasons

import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.leanback.widget.RowPresenter
import app.tier.StatusEvaluator
import res.R
import rows.SeasonRow
import rowstate.SeasonRowViewModel
import tv.tou.android.show.ShowContentFragmentTv
import tv.tou.android.show.key
import tv.tou.android.show.viewmodels.OttShowViewModel

/**
 * Draws a [SeasonRow]: the season's title (marked when the viewer's tier doesn't open it) and its episodes, shown by a
 * ShowContentFragmentTv added to [fragmentManager] (the show page's) for the row and season.
 */
class SeasonRowPresenter(
    private val viewModel: OttShowViewModel,
    private val fragmentManager: FragmentManager,
    private val viewModels: Map<String, Any>,
) : RowPresenter() {

    init {
        // With no header presenter the row draws only its own title view. The select dimming
        // effect is off.
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(SeasonRowView(parent.context))

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val row = item as SeasonRow
        val view = vh.view as SeasonRowView
        val season = row.data.season
        val locked = StatusEvaluator.requiresUpgrade(season.tier, viewModel.membership())
        view.title.text = if (locked) view.resources.getString(R.string.show_season_locked, season.title) else season.title
        // Focus returns to the cards only when the row's saved SeasonRowViewModel has selected
        // keys. A missing entry, or one of another type, means focus goes to the title.
        view.focusOnContent = (viewModels[row.rowKey] as? SeasonRowViewModel)?.selectedKeys()?.isNotEmpty() == true
        val content = ShowContentFragmentTv().apply { arguments = bundleOf("row_key" to row.rowKey, "season_key" to season.key) }
        view.selectedContentFragment = content
        // Views are recycled across rows, and replace drops any fragment a previous bind left in
        // the container.
        fragmentManager.beginTransaction().replace(view.container.id, content).commit()
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        val view = vh.view as SeasonRowView
        // Committing after state is saved would throw, so removal is skipped then. The reference
        // is cleared either way.
        view.selectedContentFragment?.let { if (!fragmentManager.isStateSaved) fragmentManager.beginTransaction().remove(it).commit() }
        view.selectedContentFragment = null
        super.onUnbindRowViewHolder(vh)
    }
}
