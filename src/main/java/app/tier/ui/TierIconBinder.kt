/*
 * Chooses a tier icon for an ImageView from the episode and user tiers, then styles the view to
 * match it. The premium icon gets a tinted badge with padding, a background and the badge size.
 * The open and member icons get the default tint, no padding or background, and the icon size. The
 * chosen drawable id picks the styling branch, the content description and the image itself.
 */
package app.tier.ui

import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.databinding3.DimenIds
import app.feed.Tier
import theme.ButtonLabels
import theme.ColorIds
import theme.ColorIds2
import dimens.DimenRes
import app.tier.StatusEvaluator
import app.ui.binding.setImageTint

/**
 * Binds tier icon + badge padding/background.
 */
object TierIconBinder {
    @JvmStatic
    fun bindTierIcon(imageView: ImageView, userTier: Tier, episodeTier: Tier) {
        val color =
            when {
                // Checks run in order. Accessible gives the open icon, an episode tier above the
                // user's gives the premium icon, and anything else gives the member icon.
                StatusEvaluator.canAccess(episodeTier, userTier) -> ColorIds2.ic_tier_open
                StatusEvaluator.isHigherTier(episodeTier, userTier) -> ColorIds2.ic_tier_premium
                else -> ColorIds2.ic_tier_member
            }
        setTierContentDescription(imageView, color)
        // Each branch sets the tint, padding, background and size, so a view rebound from premium
        // to open loses the badge styling.
        when (color) {
            ColorIds2.ic_tier_premium -> {
                setImageTint(imageView, ContextCompat.getColor(imageView.context, ColorIds.tier_premium_tint))
                val padding = imageView.context.resources.getDimension(DimenRes.tier_badge_padding).toInt()
                imageView.setPadding(padding, padding, padding, padding)
                imageView.background = ContextCompat.getDrawable(imageView.context, DimenIds.tier_badge_background)
                val size = imageView.context.resources.getDimension(DimenRes.tier_badge_size).toInt()
                // The view must already have layout params, because they are changed in place
                // here.
                imageView.layoutParams.height = size
                imageView.layoutParams.width = size
            }
            else -> {
                setImageTint(imageView, ContextCompat.getColor(imageView.context, ColorIds.tier_default_tint))
                imageView.setPadding(0, 0, 0, 0)
                imageView.background = null
                imageView.layoutParams.height = imageView.context.resources.getDimension(DimenRes.tier_icon_size).toInt()
                imageView.layoutParams.width = imageView.context.resources.getDimension(DimenRes.tier_icon_size).toInt()
            }
        }
        imageView.setImageResource(color)
    }

    /**
     * Maps the chosen icon id to its description string. An unrecognized id falls back to the
     * default description.
     */
    private fun setTierContentDescription(view: ImageView, color: Int) {
        val text =
            when (color) {
                ColorIds2.ic_tier_open -> ButtonLabels.default_tier_description
                ColorIds2.ic_tier_premium -> ButtonLabels.premium_tier_description
                ColorIds2.ic_tier_member -> ButtonLabels.member_tier_description
                else -> ButtonLabels.default_tier_description
            }
        view.contentDescription = view.resources.getString(text)
    }
}
