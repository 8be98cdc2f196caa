/*
 * Shows a Leanback browse screen whose title view is a navigation bar, with one page for each
 * entry of a string array, and scrolls to a page when the bar reports a selection. Focus drives
 * the layout. A global focus listener shows the bar and collapses the page when focus enters the
 * bar, and does the reverse when focus leaves it. A focus-search hook routes up and down moves
 * between the bar and the page. Navigation events and back presses become bar selections or focus
 * moves. Restored state must be read in onCreate before onViewCreated checks homeFocusRequested.
 */
package tv.tou.android.home.views

import android.os.Bundle
import android.os.Handler
import android.view.FocusFinder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.leanback.app.BackgroundManager
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.PageRow
import androidx.lifecycle.lifecycleScope
import authentication.AuthenticationRegistration
import auth.UserAccountServiceProvider
import browse.BaseBrowseFragment
import listeners.NavigationListener
import browse.PageRowFragmentFactory
import content.TabContent
import expansion.ExpansionState
import kotlinx.coroutines.launch
import res.R
import scopes.fragmentScope
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent
import tv.tou.android.navigation.views.TitleNavigationView
import tv.tou.android.shared.views.applyExpansion
import ui.FocusHandler
import ui.ParentTabHost
import ui.isChildOf

class MainPageFragment : BaseBrowseFragment(), ParentTabHost, FocusHandler {
    lateinit var authenticationServiceProvider: UserAccountServiceProvider

    lateinit var authenticationRegistration: AuthenticationRegistration

    private lateinit var pageRowFragmentFactory: PageRowFragmentFactory
    /**
     * Persisted so that selectHome runs only on the first view creation, not again after a
     * restore.
     */
    private var homeFocusRequested = false
    /**
     * Last value passed to showTitle, kept so it can be replayed to a listener that is set later.
     */
    private var navBarVisible = false
    private var navigationVisibilityListener: ((Boolean) -> Unit)? = null
    private var currentPagePosition = 0
    private lateinit var navigationView: TitleNavigationView

    /**
     * Read back as true after any saved-state round trip, because onSaveInstanceState always
     * writes true. It is cleared after the first selection or when the view is destroyed.
     */
    private var executeNavWorkaround = false

    /**
     * Derived from whether the bar's list holds focus; handleBackPressed treats that as the
     * expanded state.
     */
    val isNavigationExpanded: Boolean
        get() = navigationView.isListFocused()

    /**
     * True while the bar's home item is selected; handleBackPressed returns false in that case so
     * the back press is not consumed.
     */
    val isNavigationFocused: Boolean
        get() = navigationView.isHomeSelected()

    private val globalFocusListener = ViewTreeObserver.OnGlobalFocusChangeListener { oldFocus, newFocus ->
        onNavigationFocusChanged(oldFocus, newFocus)
    }

    private val focusSearchListener = BrowseFrameLayout.OnFocusSearchListener { focused, direction ->
        onFocusSearch(focused, direction)
    }
    private val navigationListener: NavigationListener = object : NavigationListener {
        override fun onItemSelected(position: Int) {
            // Without the flag, the page is scrolled to directly.
            if (!executeNavWorkaround) {
                scrollToPage(position)
            } else {
                // After a state restore, reselect the saved page first, then move to the requested one.
                scrollToPage(currentPagePosition)
                // Example: with saved position 2 and a new selection of 4, page 2 is shown now and
                // page 4 on a later turn of the current thread's looper.
                Handler().post { scrollToPage(position) }
                executeNavWorkaround = false
            }
            // Recorded after either branch so the next save and the next restore use the latest
            // page.
            currentPagePosition = position
        }
    }

    private fun populateNavigationMenu() {
        val headersAdapter = ArrayObjectAdapter(ListRowPresenter())
        val headerArray = resources.getStringArray(R.array.navigation_menu)
        for (i in headerArray.indices) {
            // Item ids equal array indices, so selection position i maps to the row whose id is i.
            headersAdapter.add(PageRow(HeaderItem(i.toLong(), headerArray[i])))
        }
        setAdapter(headersAdapter)
    }

    override fun setNavigationLoggedIn(loggedIn: Boolean) {
        navigationView.setItemsEnabled(loggedIn)
    }

    override fun setNavigationVisibilityListener(listener: ((Boolean) -> Unit)?) {
        navigationVisibilityListener = listener
        // Replays the current visibility at once, so a new listener does not wait for the next
        // showTitle call.
        listener?.invoke(navBarVisible)
    }

    /**
     * Maps route ids to the bar item whose label matches a string resource; selecting it triggers
     * onItemSelected. Live and sign-in routes first pass the route args to the factory so the page
     * built for that row can receive them. Other event types and routes return false so the caller
     * handles them.
     */
    override fun handleNavigationEvent(event: NavigationEvent): Boolean {
        if (event is NavigationEvent.InternalNavigationEvent) {
            val routePath = event.model.resId
            if (routePath == R.id.nav_catchup) {
                navigationView.selectItem(getString(R.string.nav_catchup))
                return true
            } else if (routePath == R.id.nav_explore) {
                navigationView.selectItem(getString(R.string.nav_explore))
                return true
            } else if (routePath == R.id.nav_live || routePath == R.id.live) {
                pageRowFragmentFactory.updateArguments(event.model.args)
                navigationView.selectItem(getString(R.string.nav_live))
                return true
            } else if (routePath == R.id.nav_kids || routePath == R.id.kids) {
                navigationView.selectItem(getString(R.string.nav_kids))
                return true
            } else if (routePath == R.id.nav_sign_in) {
                pageRowFragmentFactory.updateArguments(event.model.args)
                navigationView.selectItem(getString(R.string.nav_sign_in))
                return true
            }
        }
        return false
    }

    override fun handleBackPressed(): Boolean {
        // Trace: the page gets first chance at the back press. If it does not consume it and the
        // bar is not expanded, focus moves to the bar. If the bar is expanded with home selected,
        // the press is left unconsumed. Otherwise home is selected.
        var consumed = false
        val fragment = mainFragment
        if (!isNavigationExpanded && fragment is FocusHandler) {
            consumed = fragment.handleBackPressed()
        }
        if (!consumed) {
            if (!isNavigationExpanded) {
                focusNavigationView()
                val tabContent = mainFragment
                if (tabContent is TabContent) {
                    tabContent.setNavigationFocused(true)
                }
            } else if (isNavigationFocused) {
                return false
            } else {
                collapseNavigation()
            }
        }
        return true
    }

    fun focusNavigationView() {
        navigationView.requestFocus()
    }

    fun collapseNavigation() {
        navigationView.selectHome()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The built-in headers are hidden and their dock is removed in onCreateView; the title
        // view acts as the menu instead.
        setHeadersState(HEADERS_HIDDEN)
        enableMainFragmentScaling(false)
        setHeadersTransitionOnBackEnabled(false)
        populateNavigationMenu()
        val am = BackgroundManager.getInstance(activity)
        // The background manager is attached to the window before the factory that uses it is
        // created.
        am.attach(requireActivity().window)
        pageRowFragmentFactory = PageRowFragmentFactory(am, resources)
        // Every PageRow in the adapter gets its page fragment from this factory.
        mainFragmentRegistry.registerFragment(PageRow::class.java, pageRowFragmentFactory)
        // Keys must match those written in onSaveInstanceState.
        if (savedInstanceState != null) {
            homeFocusRequested = savedInstanceState.getBoolean("home_focus_requested")
            navBarVisible = savedInstanceState.getBoolean("nav_bar_visible")
            currentPagePosition = savedInstanceState.getInt("current_page_position")
            executeNavWorkaround = savedInstanceState.getBoolean("execute_nav_workaround")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val frameLayout = view?.findViewById<BrowseFrameLayout>(androidx.leanback.R.id.browse_frame)
        // Lets onFocusSearch override moves that FocusFinder cannot resolve inside the browse
        // frame.
        frameLayout?.onFocusSearchListener = focusSearchListener
        view?.findViewById<FrameLayout>(androidx.leanback.R.id.browse_headers_dock)?.visibility = View.GONE
        return view
    }

    private fun onFocusSearch(focused: View?, direction: Int): View? {
        val frameLayout = view as ViewGroup
        val foundView = FocusFinder.getInstance().findNextFocus(frameLayout, focused, direction)
        // Fallbacks apply only when no focusable view lies in that direction. Down from inside the
        // bar goes to the page's root view, up from anywhere goes to the title view, and any other
        // direction keeps the current focus.
        return if (foundView == null) {
            if (focused != null && focused.isChildOf(
                    R.id.title_navigation
                ) && direction == View.FOCUS_DOWN
            ) {
                mainFragment.view
            } else if (direction == View.FOCUS_UP) {
                titleView
            } else {
                focused
            }
        } else {
            foundView
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Keeps a view rebuilt without a new saved state from replaying the two-step scroll.
        executeNavWorkaround = false
    }

    override fun onPause() {
        super.onPause()
        // Removed here and added in onResume, so the focus listener is active only while the
        // fragment is resumed.
        view?.viewTreeObserver?.removeOnGlobalFocusChangeListener(globalFocusListener)
    }

    override fun onResume() {
        super.onResume()
        view?.viewTreeObserver?.addOnGlobalFocusChangeListener(globalFocusListener)
        if (isShowingTitle) {
            // Posted so the focus request runs after the view has been laid out.
            view?.post { titleView.requestFocus() }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("home_focus_requested", homeFocusRequested)
        outState.putBoolean("nav_bar_visible", navBarVisible)
        outState.putInt("current_page_position", currentPagePosition)
        // Always true, so every restore goes through the two-step scroll in onItemSelected.
        outState.putBoolean("execute_nav_workaround", true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This cast requires the title view to be a TitleNavigationView.
        navigationView = titleView as TitleNavigationView
        navigationView.setListener(navigationListener)
        if (!homeFocusRequested) {
            navigationView.selectHome()
            homeFocusRequested = true
        }
        lifecycleScope.launch {
            // Applies the current login state first, then updates it on each change reported to
            // the registration, which is tied to this fragment's scope.
            setNavigationLoggedIn(authenticationServiceProvider.get().isLoggedIn())
            authenticationRegistration.register(fragmentScope(this@MainPageFragment)) {
                setNavigationLoggedIn(it.isLoggedIn)
            }
        }
    }

    override fun showTitle(visible: Boolean) {
        super.showTitle(visible)
        // Every visibility change goes through here, keeping navBarVisible and the listener in
        // step.
        navBarVisible = visible
        navigationVisibilityListener?.invoke(visible)
    }

    private fun onNavigationFocusChanged(oldFocus: View?, newFocus: View?) {
        val oldFocusIsNav = oldFocus != null && oldFocus.isChildOf(R.id.title_navigation)
        val newFocusIsNav = newFocus != null && newFocus.isChildOf(R.id.title_navigation)
        // Acts only when focus crosses the bar's boundary; moves within the bar or within the page
        // change nothing.
        if (!oldFocusIsNav && newFocusIsNav) {
            showTitle(true)
            mainFragment?.applyExpansion(ExpansionState.Collapse)
            val tabContent = mainFragment
            if (tabContent is TabContent) {
                tabContent.setNavigationFocused(true)
            }
        } else if (oldFocusIsNav && !newFocusIsNav) {
            // Focus is cleared from the title before hiding it and expanding the page.
            titleView.clearFocus()
            showTitle(false)
            mainFragment?.applyExpansion(ExpansionState.Expand)

            val tabContent = mainFragment
            if (tabContent is TabContent) {
                // Called here without the argument that the entry branch passes.
                tabContent.setNavigationFocused()
            }
        }
    }

}
