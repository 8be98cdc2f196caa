/*
 * Card whose title wraps to as many lines as its text needs, with the title container sized to its
 * content instead of a measured fixed height.
 */
package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.databinding3.ViewIds

class LineupWrapHeightCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LineupCardView(context, attrs, defStyle) {
  private fun unlimitTitleLines() {
    titleView?.maxLines = Int.MAX_VALUE
    titleView?.ellipsize = null
  }

  override fun onBindComplete() {
    super.onBindComplete()
    unlimitTitleLines()
  }

  override fun measureTitleContainer(spec: Int) {
    // The limits are lifted before measuring so the measurement covers the full text.
    unlimitTitleLines()

    findViewById<ConstraintLayout>(ViewIds.titleContainer)!!.also {
      // With UNSPECIFIED in both directions the container measures to its natural size, and
      // WRAP_CONTENT then keeps the height following its content.
      it.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,  View.MeasureSpec.UNSPECIFIED))
      var lp = it.layoutParams as ConstraintLayout.LayoutParams
      lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
      it.layoutParams = lp
    }
  }
}
