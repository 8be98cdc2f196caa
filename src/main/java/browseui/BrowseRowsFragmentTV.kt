package browseui

import androidx.leanback.app.BrowseSupportFragment
import android.graphics.drawable.Drawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.leanback.app.BackgroundManager
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.ObjectAdapter
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.ViewModelProvider
import app.feed.CardItem
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import headers.RowHeader
import ott.android.component.shared.viewmodels.OttBaseViewModel
import ui.ParentTabHost

/**
 * The leanback rows page of a MainPageFragment tab (Explore, Catch-up). As a RowsSupportFragment it is the browse
 * fragment's main fragment; the page tells the browse fragment when its rows are ready to show.
 */
abstract class BrowseRowsFragmentTV : RowsSupportFragment(), GeneratedComponentManager<Any> {

    abstract val viewModel: OttBaseViewModel

    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /** The page's view model comes from the program's graph, as for its other fragment bases. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** Shows [rowsAdapter]'s rows on this page. */
    protected fun attachRowsAdapter(rowsAdapter: ObjectAdapter) {
        adapter = rowsAdapter
    }

    /** Once [ready], the browse fragment that hosts this page (a tab) is told that its data is in, and shows it. */
    protected fun showContent(ready: Boolean) {
        if (ready && parentFragment is BrowseSupportFragment) mainFragmentAdapter.fragmentHost?.notifyDataReady(mainFragmentAdapter)
    }

    /** Draws the page's title row: its header's title after the header's icon, with no cards. */
    protected fun createTitleRowPresenter(): RowPresenter = object : RowPresenter() {
        init {
            headerPresenter = null
        }

        override fun createRowViewHolder(parent: ViewGroup) = ViewHolder(TextView(parent.context))

        override fun onBindRowViewHolder(vh: ViewHolder, item: Any) {
            super.onBindRowViewHolder(vh, item)
            val header = vh.row.headerItem as RowHeader
            (vh.view as TextView).apply {
                text = header.name
                setCompoundDrawablesRelativeWithIntrinsicBounds(header.icon ?: 0, 0, 0, 0)
            }
        }
    }

    /**
     * Told of each card selected in the page's rows: the card's background image fills the browse screen's
     * background (MainPageFragment attaches the BackgroundManager; PageRowFragmentFactory clears it per page).
     */
    protected fun getRowListener() = OnItemViewSelectedListener { _, item, _, _ ->
        val url = (item as? CardItem)?.backgroundImage?.url ?: return@OnItemViewSelectedListener
        val background = BackgroundManager.getInstance(requireActivity())
        if (!background.isAttached) return@OnItemViewSelectedListener
        Glide.with(this).load(url).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                background.drawable = resource
            }

            override fun onLoadCleared(placeholder: Drawable?) = Unit
        })
    }

    /** Hands the viewer's signed-out state to the tab host, whose navigation items are enabled only when signed in. */
    protected fun setSignedOut(signedOut: Boolean) {
        (parentFragment as? ParentTabHost)?.setNavigationLoggedIn(!signedOut)
    }

    /** Runs each time the page starts. */
    protected open fun onFragmentStart() = Unit

    /** The page became the browse screen's active page (the live page then starts its channel). */
    protected open fun onActivated() = Unit

    override fun onStart() {
        super.onStart()
        onFragmentStart()
    }
}
