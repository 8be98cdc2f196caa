package player.core

/**
 * Shared audio description patterns.
 */
object AudioDescriptionPatterns {


    /**
     * The regex pattern used to match tracks labeled as described video.
     */
    val descriptionPattern =
        Regex("(_frdv|_endv|_dv|descriptive|description)")
}
