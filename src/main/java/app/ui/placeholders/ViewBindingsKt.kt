@file:JvmName("ViewBindingsKt")

package app.ui.placeholders

import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.drawable.appendIconAsHtml
import app.drawable.appendIconAsText
import com.google.android.material.button.MaterialButton
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import guide.IntegerIds
import state.UiState
import tv.tou.android.shared.views.widgets.TouTvHighResolutionImageView

/**
 * Sets whether the [View] width is constrained inside its [ConstraintLayout].
 */
fun setWidthConstrained(view: View, constrainedWidth: Boolean) {
  // Throws ClassCastException unless the parent is a ConstraintLayout.
  val layoutParams = view.layoutParams as ConstraintLayout.LayoutParams
  layoutParams.constrainedWidth = constrainedWidth
  // Reassigning the params makes the view request a new layout.
  view.layoutParams = layoutParams
}

/**
 * Sets the [View] height using a dimension resource.
 */
fun setHeightFromDimen(view: View, dimenRes: Int) {
  view.layoutParams.height = view.resources.getDimensionPixelSize(dimenRes)
}

/**
 * Fills the [TouTvHighResolutionImageView] from a low res url.
 */
fun setLowResImageUrl(view: TouTvHighResolutionImageView, lowResUrl: String?) {
  // A null url leaves the image url already set on the view.
  lowResUrl?.let(view::setLowResolutionImageUrl)
}

/**
 * Sets the [ImageView] maximum height using a dimension resource.
 */
fun setMaxHeightDp(imageView: ImageView, dimenRes: Int) {
  imageView.maxHeight = imageView.resources.getDimensionPixelSize(dimenRes)
}

/**
 * Changes [SwipeRefreshLayout] refresh progress according to states.
 */
fun updateRefreshingForStates(view: SwipeRefreshLayout, states: List<UiState<*>>) {
  when {
    // Clears the indicator only when no state is loading, so an empty list clears it; this never
    // starts refreshing.
    states.filterIsInstance<UiState.Loading>().isEmpty() -> view.isRefreshing = false
  }
}

/**
 * Changes [SwipeRefreshLayout] refresh progress according to state.
 */
fun updateRefreshingForState(view: SwipeRefreshLayout, state: UiState<*>) {
  // Loading leaves the indicator as it is; any other state stops it.
  when (state) {
    is UiState.Loading -> Unit
    else -> view.isRefreshing = false
  }
}

/**
 * Sets the [SwipeRefreshLayout] color scheme.
 */
fun setRefreshColorScheme(view: SwipeRefreshLayout, colorInt: Int) {
  view.setColorSchemeColors(colorInt)
}

/**
 * Sets the [TextView] text with an icon, as HTML or as plain text; does nothing without text.
 */
fun setTextWithIcon(
  textView: TextView,
  spanText: String?,
  spanIcon: Drawable,
  spaceCount: Int?,
  hasHtml: Boolean,
  isEndIcon: Boolean,
  isCenter: Boolean
) {
  // A null count falls back to two spaces between text and icon.
  val spaceCountEvaluated = spaceCount ?: 2
  // Null text leaves the TextView unchanged.
  if (spanText != null) {
    if (hasHtml) {
      textView.appendIconAsHtml(
        spanText,
        spanIcon,
        spaceCountEvaluated,
        isEndIcon,
        isCenter
      )
    } else {
      textView.appendIconAsText(
        spanText,
        spanIcon,
        spaceCountEvaluated,
        isEndIcon,
        isCenter
      )
    }
  }
}

/**
 * Changes [View] visibility according to state.
 */
fun updateVisibilityForState(view: View, responseState: UiState<*>) {
  view.visibility = when {
    // Loading and Empty both hide the view; every other state shows it.
    responseState is UiState.Loading -> View.GONE
    responseState is UiState.Empty -> View.GONE
    else -> View.VISIBLE
  }
}

/**
 * Loads right the [Drawable] in an [ImageView] according an image resource.
 */
fun loadImageResource(view: ImageView, resource: Int) {
  Glide.with(view)
    .load(resource)
    .diskCacheStrategy(DiskCacheStrategy.NONE)
    .apply(RequestOptions())
    .into(view)
}

/**
 * Loads right the [Drawable] in an [ImageView].
 */
fun loadImageDrawable(view: ImageView, drawable: Drawable) {
  Glide.with(view)
    .load(drawable)
    .diskCacheStrategy(DiskCacheStrategy.NONE)
    .apply(RequestOptions())
    .into(view)
}

/**
 * Sets the [View] height using a [Float] value.
 */
fun setFixedHeightDp(view: View, heightDp: Float) {
  view.setLayoutHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, view.resources.displayMetrics))
}

/**
 * Sets the [MaterialButton] icon using a drawable resource.
 */
fun setButtonIcon(button: MaterialButton, icon: Int) {
  button.setIconResource(icon)
}

/**
 * Sets the [View] height using a [Float] value.
 */
private fun View.setLayoutHeight(height: Float) {
  val layoutParams = this.layoutParams
  // Truncates toward zero, so 10.7 becomes 10.
  layoutParams.height = height.toInt()
  this.layoutParams = layoutParams
}

/**
 * Sets the [View] top margin using a dimension value.
 */
fun setTopMarginDp(view: View, topMarginDp: Float) {
  // Views without margin params are left untouched.
  val layoutParams = view.layoutParams as? ViewGroup.MarginLayoutParams ?: return
  layoutParams.topMargin = topMarginDp.toInt()
  view.layoutParams = layoutParams
}

/**
 * Sets the [Button] compound [Drawable] icon size from resources.
 */
fun setCompoundIcon(button: Button, drawable: Drawable) {
  val size = button.resources.getInteger(IntegerIds.compoundIconSize)
  // setCompoundDrawables draws with the drawable's current bounds, so the bounds must be set
  // first.
  drawable.setBounds(0, 0, size, size)
  button.setCompoundDrawables(drawable, null, null, null)
}

/**
 * Shows the placeholder resource until an image is loaded.
 */
fun setPlaceholder(view: ImageView, resource: Int) {
  view.setImageResource(resource)
}

/**
 * Sets the [View] height in pixels.
 */
fun setImageHeight(view: View, height: Int) {
  view.layoutParams.height = height
  view.requestLayout()
}

/**
 * Sets the [View] width in pixels.
 */
fun setWidth(view: View, width: Int) {
  view.layoutParams.width = width
  view.requestLayout()
}
