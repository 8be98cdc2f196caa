/*
 * Round variant of the lineup card, using its own layout, no badge, no image placeholder and a
 * centred title.
 */
package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import androidx.cardview.widget.CardView
import app.imageload.ImageLoadState
import androidx.core.view.doOnLayout
import resources.ids.DataBindingIds

class LineupRoundCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LineupCardView(context, attrs, defStyle) {

  /**
   * The base onBindComplete is not called here.
   */
  override fun onBindComplete() {
    // A corner radius of half the image height makes the card round.
    doOnLayout {
      val round = lineupCardImage.height / 2f
      (lineupCardView as CardView).radius = round
      seeMoreCardView?.radius = round
    }
  }

  override fun getLayoutRes(): Int {
    return DataBindingIds.roundLineupCard
  }

  override val cardImagePlaceholderType: ImageLoadState
    get() = ImageLoadState.NONE

  override fun bindBadge() {}

  /**
   * The title is centred whether or not the subtitle is shown.
   */
  override fun bindSubtitle(showSubtitle: Boolean) {
    super.bindSubtitle(showSubtitle)
    val gravity =
      Gravity.CENTER
    titleView?.gravity = gravity
  }
}
