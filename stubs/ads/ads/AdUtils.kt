// Stand-in for the other version's ad tag helpers (part of the ad service, which is not rebuilt): no
// ad tag carries a site key.
package ads

import android.net.Uri

object AdUtils {

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun getSiteKey(adTag: Uri): String? = null
}
