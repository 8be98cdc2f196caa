package app.analytics.provider

import services.PageContext

/**
 * Exposes the current PageContext through one accessor for analytics callers.
 */
interface PageContextProvider {
    fun getPageContext(): PageContext
}
