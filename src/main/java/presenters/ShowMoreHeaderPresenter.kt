/*
 * Binds a show's "more info" header into one inflated layout. Each bind fills every text, mark and
 * image from the row's header state and rebuilds the filter buttons from scratch, and unbinding
 * clears those buttons again. An optional text or image that is null is hidden, so it takes no
 * room.
 */
package presenters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.RowPresenter
import app.R
import com.bumptech.glide.Glide
import listeners.ItemClickListener

/**
 * Draws a [ShowMoreRow]: the show's image and channel logo, its description, meta line, messages and paid message, the
 * closed-caption and described-video marks, and one button per navigation filter, whose click hands the filter's url
 * to [itemClickListener].
 */
class ShowMoreHeaderPresenter(
    private val itemClickListener: ItemClickListener,
) : RowPresenter() {

    /**
     * With no header presenter the row draws no row header, and with the select effect off
     * leanback applies no select-level effect to it.
     */
    init {
        headerPresenter = null
        selectEffectEnabled = false
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.show_more_header, parent, false))

    /**
     * The item must be a ShowMoreRow, or the cast throws.
     */
    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val state = (item as ShowMoreRow).headerUiState
        val view = vh.view
        view.find<TextView>(R.id.show_more_description).text = state.headerDescription
        view.find<TextView>(R.id.show_more_meta).showText(state.meta)
        // A null message list, or an empty one that joins into an empty string, hides the view.
        // Two messages show on two lines.
        view.find<TextView>(R.id.show_more_messages)
            .showText(state.messages?.joinToString("\n") { it.message }?.takeIf { it.isNotEmpty() })
        view.find<TextView>(R.id.show_more_paid_message).showText(state.paidMessage?.message)
        view.find<View>(R.id.show_more_closed_captions).visibility = visibleIf(state.closedCaptionAvailable)
        view.find<View>(R.id.show_more_described_video).visibility = visibleIf(state.videoDescriptionAvailable)
        view.find<ImageView>(R.id.show_more_image).load(state.image, null)
        view.find<ImageView>(R.id.show_more_channel_logo).load(state.channelLogo, state.channelAltText)
        val filters = view.find<LinearLayout>(R.id.show_more_filters)
        // A recycled holder still carries the previous show's buttons, so they are removed before
        // this show's filters are added. A null filter list leaves the row with no buttons.
        filters.removeAllViews()
        state.navigationFilters.orEmpty().forEach { filter ->
            filters.addView(Button(view.context).apply {
                text = filter.title
                setOnClickListener { itemClickListener.onItemClick(filter.url) }
            })
        }
    }

    override fun onUnbindRowViewHolder(vh: ViewHolder) {
        vh.view.find<LinearLayout>(R.id.show_more_filters).removeAllViews()
        super.onUnbindRowViewHolder(vh)
    }

    /**
     * Throws if the inflated layout lacks the id, so every id used above must exist in
     * show_more_header.
     */
    private fun <T : View> View.find(id: Int): T = findViewById<T>(id)!!

    private fun visibleIf(shown: Boolean) = if (shown) View.VISIBLE else View.GONE

    /**
     * Only null hides the view; an empty string stays visible.
     */
    private fun TextView.showText(value: String?) {
        text = value
        visibility = visibleIf(value != null)
    }

    /**
     * A null url hides the image and starts no Glide load. The description is set either way.
     */
    private fun ImageView.load(url: String?, description: String?) {
        contentDescription = description
        visibility = visibleIf(url != null)
        if (url != null) Glide.with(this).load(url).into(this)
    }
}
