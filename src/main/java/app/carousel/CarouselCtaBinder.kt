/*
 * Binds a carousel call-to-action onto a button: a null model hides the button, otherwise it sets
 * text, icon, selection, accessibility and click behaviour. For a Favorite action the icon and
 * selected state follow the item's favorite flag. A click goes to the view model. When its
 * callback reports selected, a favorite-status observer starts and keeps the icon and selection in
 * sync. Otherwise that observer is released.
 */
@file:JvmName("CarouselCtaBinder")

package app.carousel

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.core.view.ViewCompat
import app.accessibility.AccessibilityActions
import theme.ColorIds2
import carousel.CarouselCta
import carousel.CarouselPageImage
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
    // A null model hides the button and binds nothing else.
    if (ctaModel == null) {
        visibility = View.GONE
        return
    }

    setText(ctaModel.text?.let { context.getString(it) })

    // Unchecked cast: a plain Button throws ClassCastException here.
    val materialButton = this as MaterialButton
    // A null item or null favorite flag counts as not favorite.
    val isFavorite = lineupItem?.favorite == true
    materialButton.isSelected = isFavorite

    val iconRes =
        if (ctaModel.cta is CarouselCta.Favorite) {
            getFavoriteIconResource(isFavorite)
        } else {
            ctaModel.icon
        }

    // setImageResource returns Unit, so the button icon is set only when favoriteImageView is
    // null. A null iconRes leaves both unchanged.
    iconRes?.let { res ->
        favoriteImageView?.setImageResource(res) ?: materialButton.setIconResource(res)
    }

    // The toggle action is added only when no delegate exists, so any delegate already set is
    // kept.
    if (ctaModel.cta is CarouselCta.Favorite &&
        ViewCompat.getAccessibilityDelegate(this) == null
    ) {
        lineupItem?.itemId?.let { title ->
            AccessibilityActions.setToggleAction(materialButton, title)
        }
    }

    // The subscribe (Extra) button shows only when isPremium is true; null counts as false. Other actions
    // leave visibility unchanged.
    if (ctaModel.cta is CarouselCta.Extra
    ) {
        visibility = if (isPremium.orFalse()) View.VISIBLE else View.GONE
    }

    // Each bind replaces the listener, capturing this bind's model and item.
    setOnClickListener {
        viewModel.handleCta(ctaModel.cta) { isSelected ->
            if (isSelected) {
                // Each status update from the observer refreshes both the image and the button's
                // selection.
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

/**
 * true gives the "on" icon and false the "off" one.
 */
private fun getFavoriteIconResource(isFavorite: Boolean): Int =
    if (isFavorite) Drawables.icFavoriteOn else ColorIds2.icFavoriteOff
