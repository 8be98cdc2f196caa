package analytics5

import com.syvetro.fx.analytics.models.NavigationMeta

/**
 *  Propagate event when a user navigates somewhere in the app
 */
interface NavigationListener {
    /**
     * Called once per navigation with its metadata.
     */
    fun onNavigation(meta: NavigationMeta)
}
