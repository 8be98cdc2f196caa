package ott.android.component.shared.views.lineup

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.image.loadImageFromUrl
import app.lineup.Lineup
import images.ImageRequestListener

/**
 * Base of the lineup views: inflates [rootViewResId] into itself, keeps the header views in [lineupHeaderUiHolder]
 * and binds the header (title, title icon, sponsor, logo badge, call to action) of the [Lineup.Content] it is given.
 * Subclasses find [recyclerView] and [emptyStateBlurredOverlay] in [parentView] and show the cards.
 */
abstract class BaseLineupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {
    abstract val rootViewResId: Int
    lateinit var parentView: View
    lateinit var recyclerView: RecyclerView
    lateinit var emptyStateBlurredOverlay: View
    val lineupHeaderUiHolder = LineupHeaderUiHolder()
    var navigator: LineupNavigator? = null
        private set
    var data: Lineup.Content? = null
        private set
    var imageRequestListener: ImageRequestListener? = null

    open fun setLineupNavigator(lineupNavigator: LineupNavigator): BaseLineupView {
        navigator = lineupNavigator
        return this
    }

    /** Puts the layout's header views into [lineupHeaderUiHolder]. */
    abstract fun bindHeaderViews()

    open fun initViews() {
        parentView = LayoutInflater.from(context).inflate(rootViewResId, this, true)
        bindHeaderViews()
    }

    /** Until a lineup is applied, the blurred empty state shows. */
    open fun onViewsInitialized() {
        emptyStateBlurredOverlay.visibility = VISIBLE
    }

    /** Binds the header of [data]; a part the lineup lacks is hidden. */
    open fun bindContent(data: Lineup.Content) {
        lineupHeaderUiHolder.apply {
            getTitleView()?.showText(data.title)
            getFirstIconView()?.showImage(data.titleIconUrl)
            getSecondIconView()?.showImage(data.sponsor?.url)
            getSubtitleView()?.showText(data.sponsor?.title)
            getBadgeView()?.showImage(data.subtitle)
            getCtaButton()?.apply {
                showText(data.cta?.title)
                setOnClickListener(data.cta?.clickListener)
            }
        }
    }

    /** Shows [data]: keeps it in [data], then binds it. */
    open fun applyContent(data: Lineup.Content) {
        this.data = data
        bindContent(data)
    }

    private fun TextView.showText(text: String?) {
        this.text = text
        visibility = if (text.isNullOrBlank()) GONE else VISIBLE
    }

    private fun ImageView.showImage(url: String?) {
        visibility = if (url == null) GONE else VISIBLE
        url?.let { loadImageFromUrl(it) }
    }
}
