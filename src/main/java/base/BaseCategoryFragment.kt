package base

import analytics.bus.PageViewedEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.recyclerview.widget.RecyclerView
import app.favorites.service.FavoriteStatusObserver
import app.feed.CardItem
import app.signin2.SignInSheet
import app.ui.scrollstate.ScrollStateManager
import com.airbnb.lottie.LottieAnimationView
import ott.android.component.shared.views.lineup.LineupNavigator
import tv.tou.android.category.viewmodels.OttCategoryViewModel

/**
 * Base of the phone's category and collection page (OttCategoryFragment): its view model, its list, the page's loading
 * animation, the lineup navigator that opens a card (the graph's, set when the page is attached), the list's scroll
 * states, the sign-in sheet a guest's favourite opens, and the category page view sent once the page has its title.
 */
abstract class BaseCategoryFragment : BaseViewModelFragment<OttCategoryViewModel>() {

    /** The page's list, null while the page has no view. */
    abstract val recyclerView: RecyclerView?

    lateinit var lineupNavigator: LineupNavigator

    lateinit var dialogSignInCommand: SignInSheet

    protected val scrollStateManager = ScrollStateManager()

    /** A guest's favourite opens the sign-in sheet. */
    protected val favoriteObserver = object : FavoriteStatusObserver {
        override fun observeFavorite(item: CardItem, callback: (Boolean) -> Unit) = viewModel.toggleFavorite(item, callback)

        override fun release() = dialogSignInCommand.show()
    }

    /** The page's category, by its type, key and title, as a page view. */
    protected val navigator = CategoryNavigator()

    inner class CategoryNavigator {
        fun navigateToTitle(type: String, id: String, title: String?) =
            viewModel.pageTracking.trackPage(PageViewedEvent.Category(type, id, title))
    }

    /** The page's loading animation (the layout's lottie view). */
    protected val loadingView: View
        get() = checkNotNull(requireView().findLoading()) { "The category page has no loading animation" }

    /** The page goes back to the home tab; the page adds how. */
    open fun onNavigateHome() {}

    /** The page's content failed and is asked for again; the page adds what it reloads. */
    open fun onRetry() {}

    /** The page's content is shown: the loading animation goes. */
    protected fun hideLoading() {
        loadingView.isGone = true
    }

    protected fun setStatusBarColor(colorRes: Int) {
        val window = activity?.window ?: return
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(requireContext(), colorRes)
    }

    private fun View.findLoading(): LottieAnimationView? = when (this) {
        is LottieAnimationView -> this
        is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findLoading() }
        else -> null
    }
}
