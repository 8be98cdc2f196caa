package jx

import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.leanback.widget.RowPresenter
import pv.LayoutIds

/**
 * Draws a NowPlayingRow: the current channel's title and description (a click plays it, or asks for what its tier
 * needs, through the card's own action) and the region button, which opens the region choice.
 */
class HeroPresenter : RowPresenter() {
    init {
        headerPresenter = null
    }

    override fun createRowViewHolder(parent: ViewGroup): ViewHolder {
        val layout = LinearLayout(parent.context).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(parent.context).apply { id = LayoutIds.live_initial_focus; isFocusable = true })
        layout.addView(Button(parent.context))
        return ViewHolder(layout)
    }

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val row = item as NowPlayingRow
        val channel = row.nowPlaying.currentChannel
        val layout = vh.view as LinearLayout
        (layout.getChildAt(0) as TextView).apply {
            text = listOfNotNull(channel.title, channel.description).joinToString("\n")
            setOnClickListener { channel.cta.onItemClick(channel) }
        }
        (layout.getChildAt(1) as Button).apply {
            isVisible = row.hero != null
            text = row.hero?.regionName
            setOnClickListener { row.hero?.networkSelectorCta?.invoke() }
        }
    }
}

/** Draws a SimpleRow: the channel's title and description; a click plays the channel through its card's action. */
class SimpleRowPresenter : RowPresenter() {
    init {
        headerPresenter = null
    }

    override fun createRowViewHolder(parent: ViewGroup) = ViewHolder(TextView(parent.context).apply { isFocusable = true })

    override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
        super.onBindRowViewHolder(vh, item)
        val channel = (item as SimpleRow).channel
        val description = channel.description ?: channel.descriptionResId?.let(vh.view.context::getString)
        (vh.view as TextView).apply {
            text = listOfNotNull(channel.title, description).joinToString("\n")
            setOnClickListener { channel.liveLinear?.let { it.cta.onItemClick(it) } }
        }
    }
}
