/*
 * Reads autoplay and regionId from a possibly null Bundle, defaulting to false and 0.
 */
package app.bundle

import android.os.Bundle

val Bundle?.isAutoplay: Boolean
    get() = this?.getBoolean("autoplay") ?: false
val Bundle?.regionId: Int
    get() = this?.getInt("regionId") ?: 0
