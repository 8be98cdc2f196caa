/*
 * Maps stored integer ids to a size mode.
 */
package player.layout

enum class SpecificSize(private val id: Int) {
    SPECIFIC_WIDTH(0),
    SPECIFIC_HEIGHT(1);

    companion object {
        /**
         * Unknown ids fall back to SPECIFIC_WIDTH; for example, fromId(5) returns SPECIFIC_WIDTH.
         */
        fun fromId(id: Int): SpecificSize = values().find { it.id == id } ?: SPECIFIC_WIDTH
    }
}
