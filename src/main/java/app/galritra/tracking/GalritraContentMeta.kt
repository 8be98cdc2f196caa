/*
 * Page metadata that also carries extra key/value parameters for the tracker to send.
 */
package app.galritra.tracking

import com.syvetro.fx.analytics.models.ContentMeta

class GalritraContentMeta(
    title: String,
    contextData: Map<String, Any?>,
    val parameters: List<Pair<String, String>>,
) : ContentMeta(title, contextData)
