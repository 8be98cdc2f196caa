/*
 * Premium lineup card that adds an optional caption line and a premium tag, both inflated from
 * stubs only when first needed. It rewrites the image URL with a resize parameter before the base
 * binds it, and it skips title measuring and live info.
 */
package ott.android.component.shared.views.lineup.lineupcard

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import app.tier.StatusEvaluator
import app.feed.Tier
import app.lineup.CardIdentity
import app.media.items.TimedMediaItem
import app.device.ImageUrlResizer
import images.ImageRequestListener
import app.ui.style.TextStyles
import ott.android.core.ui.widgets.PremiumTagView
import resources.ids.DataBindingIds
import app.databinding3.ViewIds

class PremiumLineupCardView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyle: Int = 0
) : LineupCardView(context, attrs, defStyle) {
  private var inflatedTextView : TextView? = null

  private fun bindOptionalText(enable: Boolean) {
    // A null caption compares false to true and a blank one fails isNotBlank, so either one hides
    // the text.
    var shouldShowText = enable && lineupCard.caption?.isNotBlank() == true

    if (shouldShowText) {
      inflateTextStub()
    }

    // If the stub was never inflated, inflatedTextView stays null and nothing happens.
    inflatedTextView?.text = lineupCard.caption
    inflatedTextView?.visibility = if (shouldShowText) View.VISIBLE else View.GONE
  }

  private fun inflateTextStub() {
    // The view is cached because a ViewStub can inflate only once and is removed from the
    // hierarchy afterwards.
    if (inflatedTextView == null) {
      inflatedTextView = findViewById<ViewStub>(ViewIds.optionalTextStub)?.inflate() as TextView
    }
  }

  override fun onBindComplete() {
    super.onBindComplete()
    bindOptionalText(true)
  }

  override fun bindPremiumTag(isUnlocked: Boolean, userTier: Tier) {
    // Visibility follows only the item's tier; isUnlocked is not read. The premium state passed to
    // the tag comes from comparing the item's tier with the user's tier.
    var isPremium = lineupCard.itemTier.isPremium

    if (isPremium) {
      inflatePremiumTag()
    }

    premiumTagTextView?.setPremium(StatusEvaluator.requiresPremium(lineupCard.itemTier, userTier))
    premiumTagTextView?.visibility = if (isPremium) View.VISIBLE else View.GONE
  }

  override fun getLayoutRes(): Int {
    return DataBindingIds.premiumLineupCard
  }

  override fun resetTitle() {
    super.resetTitle()
    // Applied after the base reset so the premium title style replaces whatever it set.
    titleView?.setTextAppearance(TextStyles.premiumCardTitle)
  }

  override fun measureTitleContainer(spec: Int) {}

  override fun bindImage(
    cardImage: CardIdentity,
    altText: String?,
    imageRequestListener: ImageRequestListener?,
    fetchTime: Long?
  ) {
    super.bindImage(
      cardImage.copy(url = ImageUrlResizer.withResizeParam(cardImage.url, cardImage.size.width)),
      altText,
      imageRequestListener,
      fetchTime
    )
  }

  override fun bindLiveInfo(item: TimedMediaItem) {}
}
