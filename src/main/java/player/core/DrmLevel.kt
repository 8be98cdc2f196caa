package player.core

import com.syvetro.fx.player.drm.models.DrmSecurityLevel

/**
 * Supported DRM security levels for playback
 */
enum class DrmLevel(val numericLevel: Int) {

    /**
     * fromNumericLevel matches on numericLevel, so these values must stay unique.
     */
    L1(1),

    L3(3);

    /**
     * Converts this enum value to a [DrmSecurityLevel] used by the player.
     */
    fun toDrmSecurityLevel(): DrmSecurityLevel =
        when (this) {
            L1 -> DrmSecurityLevel.L1
            L3 -> DrmSecurityLevel.L3
        }

    companion object {

        /**
         * Gets a [DrmLevel] based on the numeric security level.
         * Defaults to [L1] if the numeric value does not match any known level.
         */
        fun fromNumericLevel(id: Int): DrmLevel {
            // Unknown numbers such as 0 or 2 fall back to L1 instead of failing.
            return values().firstOrNull { it.numericLevel == id } ?: L1
        }
    }
}
