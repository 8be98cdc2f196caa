/*
 * Adapts the lineup card between two layouts chosen by one boolean resource, which the layout
 * choice, image binding and title measuring each read again. After binding, the title is capped at
 * two lines and the live-info title is uncapped. On the tablet layout the image takes the card
 * image's ratio and pixel size; otherwise the title container is stretched to the screen width.
 */
package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.lineup.CardIdentity
import images.ImageRequestListener
import app.ui.loadImageFull
import resources.ids.ColorResIds
import resources.ids.DataBindingIds
import app.databinding3.ViewIds

class LineupAdaptiveCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0,
) : LineupCardView(context, attrs, defStyle) {
  /**
   * The same boolean that picks this layout also decides the image sizing and title measuring
   * below, so all three stay consistent.
   */
  override fun getLayoutRes(): Int {
    return if (isTabletLayout())
      DataBindingIds.adaptiveLineupCardTablet
    else
      DataBindingIds.adaptiveLineupCard
  }

  private fun isTabletLayout(): Boolean {
    return context.resources.getBoolean(ColorResIds.colorPrimary)
  }

  /**
   * Nothing changes if liveInfoTitleView or its inner title is absent; unlimited lines with no
   * ellipsize let the text wrap in full.
   */
  private fun unlimitLiveInfoTitle() {
    liveInfoTitleView?.findViewById<TextView?>(ViewIds.liveInfoTitle)?.let {
      it.maxLines = Int.MAX_VALUE
      it.ellipsize = null
    }
  }

  private fun limitTitleLines() {
    titleView?.maxLines = 2
  }

  override fun onBindComplete() {
    // The base binding runs first, so these line limits are the last ones applied.
    super.onBindComplete()
    limitTitleLines()
    unlimitLiveInfoTitle()
  }

  override fun bindImage(
    cardImage: CardIdentity,
    altText: String?,
    imageRequestListener: ImageRequestListener?,
    fetchTime: Long?
  ) {
    lineupCardImage.contentDescription = altText

    // On the tablet layout the image takes the card image's ratio and size
    if (isTabletLayout()) {
      (lineupCardImage.layoutParams as ConstraintLayout.LayoutParams).also {
        it.dimensionRatio = cardImage.aspectRatio.ratio
        it.width = cardImage.size.width
        it.height = cardImage.size.height
        // Assigning layoutParams back, not just mutating them, is what asks the view to lay out
        // again with the new size.
        lineupCardImage.layoutParams = it
      }
    }

    // The width is whatever the view measures now, so before its first layout it can be 0. Without
    // a listener the fade-in stays on, and onImageLoaded fires only on success.
    lineupCardImage.loadImageFull(
      imageUrl = cardImage.url,
      width = lineupCardImage.width,
      resolutionMultiplier = 0.25f,
      placeholderType = cardImagePlaceholderType,
      ratio = cardImage.aspectRatio,
      isTransitionEnabled = imageRequestListener?.shouldFadeIn() ?: true,
      fetchTime = fetchTime,
      onLoadFinished = { success: Boolean ->
        if (success) {
          imageRequestListener?.onImageLoaded()
        }
      }
    )
  }

  override fun measureTitleContainer(spec: Int) {
    if (isTabletLayout()) {
      super.measureTitleContainer(spec)
    } else {
      // The title container takes the screen width
      val width = context.resources.displayMetrics.widthPixels
      // Throws if the inflated layout has no adaptiveTitleContainer; for example, a
      // 1080-pixel-wide screen gives the container a width of 1080 and skips the base measurement.
      val titleContainer = findViewById<ConstraintLayout>(ViewIds.adaptiveTitleContainer)!!
      val lp = titleContainer.layoutParams as ConstraintLayout.LayoutParams
      lp.width = width
      titleContainer.layoutParams = lp
    }
  }
}
