/*
 * Maps a size name in any letter case to one of three image size kinds. Null or unknown names log
 * an error and fall back to NORMAL.
 */
package app.feed

import android.util.Log

enum class ImageSize(val value: String) {
    SMALLER("smaller"),
    NORMAL("normal"),
    BIGGER("bigger");

    companion object {
        /**
         * For example, "Bigger" lowercases to "bigger" and returns BIGGER.
         */
        fun fromValue(value: String?): ImageSize {
            val defaultValue = NORMAL
            val v = value?.lowercase()
            return when (v) {
                SMALLER.value -> SMALLER
                NORMAL.value -> NORMAL
                BIGGER.value -> BIGGER
                else -> {
                    Log.e(
                        "ImageSize#getByValue",
                        "Did not find this size: ${value}, " +
                                "defaulted to '${defaultValue.value}'"
                    )
                    defaultValue
                }
            }
        }
    }
}
