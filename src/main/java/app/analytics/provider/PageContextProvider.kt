/*
 * Supplies a PageContext through one getter.
 */
package app.analytics.provider

import com.syvetro.fx.analytics.models.media.PageContext

interface PageContextProvider {
    fun getPageContext(): PageContext
}
