/*
 * Keeps a set of OkHttp routes marked as failed, with every method synchronized on the instance;
 * marking a route twice stores it once, and one removal clears it.
 */
package app.failover

import okhttp3.Route

class FailedRouteRegistry {
    private val failedRoutes = mutableSetOf<Route>()

    @Synchronized
    fun removeFailed(route: Route) {
        failedRoutes.remove(route)
    }

    @Synchronized
    fun markFailed(failedRoute: Route) {
        failedRoutes.add(failedRoute)
    }

    @Synchronized
    fun isFailed(route: Route): Boolean {
        return failedRoutes.contains(route)
    }
}
