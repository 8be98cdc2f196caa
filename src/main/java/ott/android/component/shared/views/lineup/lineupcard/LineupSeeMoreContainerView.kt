/*
 * Container card whose only interactive part is the inner see-more card, which gets the click
 * listener, a fixed height and no title measurement.
 */
package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import resources.ids.DataBindingIds
import resources.ids.DimenResIds
import app.media.items.TileItem

class LineupSeeMoreContainerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LineupCardView(context, attrs, defStyle) {

  /**
   * The container itself takes no focus, clicks or foreground, so only seeMoreCardView reacts.
   */
  init {
    this.isFocusable = false
    this.isClickable = false
    this.foreground = null
  }

  override fun setCardClickListener(listener: View.OnClickListener) {
    seeMoreCardView?.setOnClickListener(listener)
  }

  override fun bindSeeMore(card: TileItem) {
    super.bindSeeMore(card)
    val lp = lineupCardView.layoutParams
    // Overrides the height the base gave lineupCardView with the fixed see-more dimension.
    lp.height = context.resources.getDimensionPixelSize(DimenResIds.seeMoreCardHeight)
    lineupCardView.layoutParams = lp
  }

  override fun getLayoutRes(): Int {
    return DataBindingIds.seeMoreContainerCard
  }

  override fun measureTitleContainer(spec: Int) {
  }
}
