/*
 * Binds a leanback row whose view is the show header layout, filling its texts from the row's
 * header state and wiring its buttons to the listeners it was given. Play is enabled only when the
 * state has a url to play. The autoplay flag is shared by every bind: the first bind with play
 * enabled clicks it and clears the flag, so later binds, including rebinding the same row, do not
 * start playback again.
 */
package header

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.leanback.widget.RowPresenter
import res.R
import rows.HeaderRow
import tv.tou.android.show.viewmodels.OttShowViewModel

/**
 * Draws the TV show page's [HeaderRow]: the show's title, facts and description, and its actions: play (the
 * header's item), more info, favourite (through [viewModel]) and refresh. With [autoplay], the first header that
 * has an item to play starts it.
 */
class HeaderRowPresenter(
    private val viewModel: OttShowViewModel,
    private val moreInfoListener: View.OnClickListener,
    private val refreshListener: View.OnClickListener,
    private val playListener: View.OnClickListener,
    private var autoplay: Boolean,
) : RowPresenter() {

    init {
        // No row header is drawn and the row isn't dimmed when selected.
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.show_header_tv, parent, false))

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        // The item must be a HeaderRow; anything else throws a ClassCastException.
        val state = (item as HeaderRow).headerUiState
        val view = vh.view
        // Each of these ids must exist in the layout, since a missing view throws on the non-null
        // assertion.
        view.findViewById<TextView>(R.id.show_header_title)!!.text = state.title
        view.findViewById<TextView>(R.id.show_header_meta)!!.text = state.meta
        view.findViewById<TextView>(R.id.show_header_description)!!.text = state.headerDescription
        val play = view.findViewById<Button>(R.id.show_header_play)!!
        // An empty selectedUrl leaves play disabled, and autoplay waits for a later bind that has
        // a url.
        play.isEnabled = state.selectedUrl.isNotEmpty()
        play.setOnClickListener(playListener)
        view.findViewById<Button>(R.id.show_header_more_info)!!.setOnClickListener(moreInfoListener)
        view.findViewById<Button>(R.id.show_header_refresh)!!.setOnClickListener(refreshListener)
        view.findViewById<Button>(R.id.show_header_favorite)!!.apply {
            // The label follows the state at bind time; tapping only asks the view model to
            // toggle, and the label changes when the row is bound again with new state.
            setText(if (state.isFavorite) R.string.show_tv_favorite_remove else R.string.show_tv_favorite_add)
            setOnClickListener { viewModel.toggleFavorite() }
        }
        if (autoplay && play.isEnabled) {
            // The flag is cleared before the click, so this presenter starts playback at most
            // once.
            autoplay = false
            play.performClick()
        }
    }
}
