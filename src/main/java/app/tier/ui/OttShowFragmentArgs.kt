/*
 * Holds the show screen's navigation arguments and rebuilds them from a Bundle. fromBundle needs
 * both the program and selected_episode keys to be present, and program must also be non-null. The
 * two flags fall back to false when their keys are absent, which matches the constructor defaults.
 * The extra getters only read the constructor values back, so they need no bundle keys of their
 * own.
 */
package app.tier.ui

import android.os.Bundle
import androidx.navigation.NavArgs

data class OttShowFragmentArgs(
        val program: String,
        val selectedEpisode: String?,
        val isAutoPlay: Boolean = false,
        val showAppBar: Boolean = false
): NavArgs {
    /** The TV show page's names: the show's key, its autoplay, and the link it was opened from (the program's). */
    val showKey: String get() = program
    val autoplay: Boolean get() = isAutoPlay
    val trackingSource: String get() = program

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OttShowFragmentArgs {
                // The class loader is set before any value is read, so the bundle unparcels its
                // contents with this class's loader.
                bundle.classLoader = OttShowFragmentArgs::class.java.classLoader
                if (!bundle.containsKey("program")) {
                        throw IllegalArgumentException("Required argument \"program\" is missing and does not have an android:defaultValue")
                }
                val program = bundle.getString("program")
                        ?: throw IllegalArgumentException("Argument \"program\" is marked as non-null but was passed a null value.")
                // Here the key must exist, but its value may be null. A bundle that maps
                // selected_episode to null gives a null selectedEpisode, while a bundle without
                // the key throws.
                if (!bundle.containsKey("selected_episode")) {
                        throw IllegalArgumentException("Required argument \"selected_episode\" is missing and does not have an android:defaultValue")
                }
                val selectedEpisode = bundle.getString("selected_episode")
                // A missing key gives false rather than throwing, so a bundle holding only program
                // and selected_episode builds args with both flags off.
                val isAutoPlay = if (bundle.containsKey("is_auto_play")) bundle.getBoolean("is_auto_play") else false
                val showAppBar = if (bundle.containsKey("showAppBar")) bundle.getBoolean("showAppBar") else false
                return OttShowFragmentArgs(program, selectedEpisode, isAutoPlay, showAppBar)
        }
    }
}
