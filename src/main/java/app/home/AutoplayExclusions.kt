package app.home

import android.net.Uri
import app.device.PlatformDetector
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig

/**
 * Encapsulates the logic of which autoplay stream URLs must be excluded from Autoplay
 */
class AutoplayExclusions() {
    /**
     * Config is read once at construction; values fetched or activated later are not seen by this
     * instance.
     */
    private val remoteConfig = Firebase.remoteConfig
    /**
     * Entries are not trimmed, so with "a, b" the second substring includes its leading space.
     */
    private val excludedUrls =
        remoteConfig.getString("androidtv_exclude_autoplay_urls").split(",").filter { it.isNotEmpty() }

    /**
     * Checks the provided URI against the exclusions fetched from Firebase Remote Config,
     * a comma-separated list of partial URL substrings.
     * On Android TV, returns false if the URI contains one of them; otherwise returns true.
     */
    fun isExcluded(uri: Uri): Boolean {
        if (PlatformDetector.isAndroidTv()) {
            return !(excludedUrls.any { uri.toString().contains(it) })
        }

        // Off Android TV the URI is never checked and the result is always true.
        return true
    }
}
