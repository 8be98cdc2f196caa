/*
 * Skeleton card that reserves title space without showing any text, by measuring with temporary
 * content and then hiding it.
 */
package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import resources.ids.LayoutResIds

class LineupCardSkeletonView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LineupCardView(context, attrs, defStyle) {
  private fun applyTitleMaxLines() {
    // The title line limit comes from an integer resource and is reapplied both after binding and
    // before measuring.
    titleView?.maxLines = context.resources.getInteger(LayoutResIds.layoutRoot)
  }

  override fun onBindComplete() {
    super.onBindComplete()
    applyTitleMaxLines()
  }

  // Measures with placeholder text in invisible views, then hides those views again
  override fun measureTitleContainer(i: Int) {
    inflateLiveHour()
    inflateLiveInfo()
    inflateTitle()

    // INVISIBLE, unlike GONE, keeps these views taking space, so the base measurement counts them.
    liveHourView?.visibility = View.INVISIBLE
    liveInfoTitleView?.visibility = View.INVISIBLE
    titleView?.visibility = View.INVISIBLE
    titleView?.text = "Text"
    applyTitleMaxLines()
    super.measureTitleContainer(i)
    // Clearing the sample text and switching to GONE afterwards leaves no visible placeholder
    // content.
    titleView?.text = null
    titleView?.visibility = View.GONE
    liveHourView?.visibility = View.GONE
    liveInfoTitleView?.visibility = View.GONE
  }
}
