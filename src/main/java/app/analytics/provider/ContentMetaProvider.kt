/*
 * Supplies a content tracker typed on ContentMeta through one getter.
 */
package app.analytics.provider

import analytics5.ContentTracker
import com.syvetro.fx.analytics.models.ContentMeta

interface ContentMetaProvider {
    fun getContentMetaTracker(): ContentTracker<ContentMeta>
}
