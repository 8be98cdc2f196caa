package app.view.binding

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import androidx.constraintlayout.helper.widget.Flow
import androidx.recyclerview.widget.RecyclerView
import app.carousel.holders.CarouselItem
import app.carousel.holders.ListenerBinding
import app.databinding.ClickableTextBindingBase as SubGenreItemBinding
import app.databinding3.BindingVariables
import app.databinding3.LayoutIds
import app.util2.nextRequestId
import grid.DispersedGridAdapter
import itembinding.ItemBinder
import listeners.BindingTag
import app.lineup.BackgroundType as Background
import app.sections.SectionModels
import app.menu.Menu as Sections
import state.UiState
import tv.tou.android.shared.views.widgets.DispersedGridView

/**
 * Bind widget to apply a background
 *
 * @param view receiver view
 * @param background background to apply to the view
 */
fun applyBackground(view: ImageView, background: Background?) {
    // A null background leaves the view's current drawable untouched.
    when (background) {
        is Background.Radial -> view.applyRadialGradient(background)
        is Background.Linear -> view.applyLinearGradient(background)
        is Background.Solid -> view.applySolidColor(background)
        null -> Unit
    }
}

private fun ImageView.applySolidColor(background: Background.Solid) {
    this.setImageDrawable(ColorDrawable(background.color))
}

private fun ImageView.applyLinearGradient(background: Background.Linear) {
    val drawable = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        background.colors.toIntArray(),
    )
    this.setImageDrawable(drawable)
}

/**
 * Center and radius come from the model; the radius is scaled by the view width once layout is
 * known.
 */
private fun ImageView.applyRadialGradient(background: Background.Radial) {
    val colors = background.colors
    val drawable = GradientDrawable(
        GradientDrawable.Orientation.TL_BR,
        colors.toIntArray(),
    )
    drawable.gradientType = GradientDrawable.RADIAL_GRADIENT
    // GradientDrawable reads the center as fractions of the drawable bounds, e.g. 0.5, 0.5 is the
    // middle.
    drawable.setGradientCenter(background.gradientCenterX, background.gradientCenterY)
    val radius = background.gradientRadius

    // The radius depends on the view width, so it is applied once the view is laid out
    viewTreeObserver.addOnGlobalLayoutListener(object :
        ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removed after the first pass so later layouts do not recompute the radius.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            // Reads whatever drawable the view holds at layout time; the set below happens before
            // any layout pass, so it is normally this one.
            val gradientDrawable =
                this@applyRadialGradient.drawable as? GradientDrawable ?: return

            // For example, a 400 px wide view with radius 0.5 gets a 200 px gradient radius.
            gradientDrawable.gradientRadius = width * radius
        }
    })

    this.setImageDrawable(drawable)
}

/**
 * Bind dispersed grid and the genres
 *
 *
 * @param dispersedGridView the dispersed grid
 * @param state UI state holding the model [Sections]
 * @param onItemClicked the binding tag used to handle item click
 */
fun bindDispersedGrid(
    dispersedGridView: DispersedGridView,
    state: UiState<Sections>,
    onItemClicked: BindingTag
) {
    // Non-success states leave whatever the grid last showed.
    if (state !is UiState.Success) {
        return
    }

    // Clears views from an earlier bind so rebinding does not stack duplicate genres.
    dispersedGridView.removeAllViews()

    val adapter = dispersedGridView.attachAdapter(
        DispersedGridAdapter(onItemClicked = onItemClicked),
    )

    adapter.setItems(
        items = state.data.genres,
    )

    // Items are set first; the notification makes the grid render them.
    adapter.notifyChanged()
}

/**
 * Bind networks to a view
 *
 * @param recycler the resource used to perform the binding operations
 * @param state UI state holding the model
 * @param onItemClicked the binding tag used to handle item click
 */
fun bindNetworks(
    recycler: RecyclerView,
    state: UiState<Sections>,
    onItemClicked: BindingTag,
) {
    // Non-success states keep the previous list content.
    if (state !is UiState.Success) {
        return
    }

    ItemBinder.bind(
        view = recycler,
        bindingListener = {
            ListenerBinding(
                bindings = BindingVariables.listener to onItemClicked,
            )
        },
        items = state.data.networks.map {
            CarouselItem(
                item = it,
                viewType = LayoutIds.networkItem,
                variableId = BindingVariables.network,
            )
        },
    )
}

/**
 * Bind sub genres to a flow view
 *
 * @param widgetFlow the resource used to perform the binding operations
 * @param subGenres the sub genres to add to the flow
 * @param onItemClicked the binding tag used to handle item click
 */
fun bindSubGenres(
    widgetFlow: Flow,
    subGenres: List<SectionModels.SectionListener>,
    onItemClicked: BindingTag,
) {
    // Flow lays out views by id, so each inflated sub-genre needs a unique id in the same order as
    // subGenres. An empty list gives an empty id array.
    val flowParent = widgetFlow.parent as ViewGroup
    widgetFlow.referencedIds.forEach { oldId ->
        flowParent.findViewById<View>(oldId)?.let { flowParent.removeView(it) }
    }
    val ids = IntArray(subGenres.size)
    for (idx in subGenres.indices) {
        // A fresh id per view keeps Flow references distinct.
        ids[idx] = nextRequestId()
        val genreItemBinding =
            SubGenreItemBinding.inflate(LayoutInflater.from(widgetFlow.context))

        genreItemBinding.root.id = ids[idx]
        genreItemBinding.item = subGenres[idx]
        genreItemBinding.callback = onItemClicked

        (widgetFlow.parent as ViewGroup).addView(genreItemBinding.root)
    }

    // Referenced ids are set after every view is added to the Flow's parent, so each id resolves
    // to a sibling view.
    widgetFlow.setReferencedIds(ids)
}

/**
 * Bind subjects to a view
 *
 * @param recycler the resource used to perform the binding operations
 * @param state UI state holding the model
 * @param onItemClicked the binding tag used to handle item click
 */
fun bindSubjects(
    recycler: RecyclerView,
    state: UiState<Sections>,
    onItemClicked: BindingTag,
) {
    if (state !is UiState.Success) {
        return
    }

    ItemBinder.bind(
        view = recycler,
        bindingListener = {
            ListenerBinding(
                bindings = BindingVariables.listener to onItemClicked,
            )
        },
        items = state.data.subjects.map {
            CarouselItem(
                item = it,
                viewType = LayoutIds.subjectItem,
                variableId = BindingVariables.subject,
            )
        },
    )
}

/**
 * Bind types to a view
 *
 * @param recycler the resource used to perform the binding operations
 * @param state UI state holding the model
 * @param onItemClicked the binding tag used to handle item click
 */
fun bindTypes(
    recycler: RecyclerView,
    state: UiState<Sections>,
    onItemClicked: BindingTag,
) {
    if (state !is UiState.Success) {
        return
    }

    ItemBinder.bind(
        view = recycler,
        bindingListener = {
            ListenerBinding(
                bindings = BindingVariables.listener to onItemClicked,
            )
        },
        items = state.data.types.map {
            CarouselItem(
                item = it,
                viewType = LayoutIds.typeItem,
                variableId = BindingVariables.contentType,
            )
        },
    )
}

private fun updateVisibility(
    view: View,
    state: UiState<Sections>,
    type: String,
) {
    // Shown only for a Success whose section is empty; loading, error and unknown types hide it.
    view.visibility = if (state is UiState.Success &&
        !state.data.hasItems(type = type)
    ) View.VISIBLE else View.GONE
}

/**
 * These keys must match the strings handled in hasItems; any other key hides the view.
 */
fun updateGenresVisibility(view: View, state: UiState<Sections>) {
    updateVisibility(view, state, "genres")
}

fun updateNetworksVisibility(view: View, state: UiState<Sections>) {
    updateVisibility(view, state, "networks")
}

fun updateSubjectsVisibility(view: View, state: UiState<Sections>) {
    updateVisibility(view, state, "subjects")
}

fun updateTypesVisibility(view: View, state: UiState<Sections>) {
    updateVisibility(view, state, "types")
}

/**
 * Check whether the given section contains one or more items
 *
 * @param type section type
 * @return FALSE if there is at least one item. Otherwise TRUE
 */
private fun Sections.hasItems(type: String) = when (type) {
    "genres" -> genres.isEmpty()
    "networks" -> networks.isEmpty()
    "subjects" -> subjects.isEmpty()
    "types" -> types.isEmpty()
    else -> true
}
