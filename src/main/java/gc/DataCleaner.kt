package gc

import android.webkit.CookieManager

/**
 * Removes what a web sign-in left on the device: the web views' cookies (the Apple sign-in page's
 * session), so the next viewer starts that page signed out.
 */
class DataCleaner {

    fun clean() {
        CookieManager.getInstance().removeAllCookies(null)
    }
}
