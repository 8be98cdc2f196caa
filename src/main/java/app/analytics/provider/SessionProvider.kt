package app.analytics.provider

import media.data.MediaDataLayer

/**
 * Despite its name, getSession returns a MediaDataLayer.
 */
interface SessionProvider {
    fun getSession(): MediaDataLayer
}
