/*
 * Supplies a MediaDataLayer through a getter named getSession.
 */
package app.analytics.provider

import mediadata.MediaDataLayer

interface SessionProvider {
    fun getSession(): MediaDataLayer
}
