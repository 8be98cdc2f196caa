package app.carousel

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.a1_2
import app.accessibility.AccessibilityActions
import theme.ColorIds2
import app.cta.CarouselCtaAction
import app.cta.CarouselPageImage
import app.favorites.service.FavoriteStatusObserver
import app.feed.CardItem
import app.util2.orFalse
import com.google.android.material.button.MaterialButton
import resources.ids.Drawables
import tv.tou.android.home.viewmodels.CarouselPageViewModel

/** Binds the CTA button state, icon, text, and click behavior on a carousel item. */
fun Button.bindCta(
    ctaModel: CarouselPageImage?,
    viewModel: CarouselPageViewModel,
    lineupItem: CardItem?,
    favoriteCtaClickListener: FavoriteStatusObserver?,
    favoriteImageView: ImageView?,
    isPremium: Boolean?,
) {
    // A null model hides the button and returns before text, icon or click listener are set, so
    // nothing else is reset here.
    if (ctaModel == null) {
        visibility = View.GONE
        return
    }

    setText(ctaModel.textRes?.let { context.getString(it) })

    // This cast throws if the button is not a MaterialButton.
    val materialButton = this as MaterialButton
    val isFavorite = lineupItem?.isSelected == true
    materialButton.isSelected = isFavorite

    val iconRes =
        if (ctaModel.action is CarouselCtaAction.Favorite) {
            getFavoriteIconResource(isFavorite)
        } else {
            ctaModel.iconRes
        }

    // setImageResource returns Unit, so the button's own icon is used only when favoriteImageView
    // is null.
    iconRes?.let { res ->
        favoriteImageView?.setImageResource(res) ?: materialButton.setIconResource(res)
    }

    if (ctaModel.action is CarouselCtaAction.Favorite &&
        a1_2.l(this) == null
    ) {
        lineupItem?.title?.let { title ->
            AccessibilityActions.setToggleAction(materialButton, title)
        }
    }

    // Subscribe and Upgrade show only when isPremium is true; null counts as false. Other actions
    // leave visibility unchanged.
    if (ctaModel.action is CarouselCtaAction.Subscribe ||
        ctaModel.action is CarouselCtaAction.Upgrade
    ) {
        visibility = if (isPremium.orFalse()) View.VISIBLE else View.GONE
    }

    setOnClickListener {
        viewModel.handleCtaClick(ctaModel.action) { isSelected ->
            if (isSelected) {
                // Selecting starts observing the item's favorite status and keeps icon and
                // selection in sync; deselecting releases that observer.
                lineupItem?.let { item ->
                    favoriteCtaClickListener?.observeFavorite(item) { status ->
                        favoriteImageView?.setImageResource(getFavoriteIconResource(status))
                        materialButton.isSelected = status
                    }
                }
            } else {
                favoriteCtaClickListener?.release()
            }
        }
    }
}

private fun getFavoriteIconResource(isFavorite: Boolean): Int =
    if (isFavorite) Drawables.icFavoriteOn else ColorIds2.icFavoriteOff
