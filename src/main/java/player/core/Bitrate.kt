/*
 * Models one stream bitrate with its pixel size and a quality tier that has a numeric id.
 */
package player.core

data class Bitrate(val bitrate: Int, private val width: Int, private val height: Int, val quality: Quality) {

    enum class Quality(val id: Int) {
        AUTO(0),
        LD_224P(1),
        LD_240P(2),
        LD_270P(3),
        LD_360P(4),
        LD_480P(5),
        LD_540P(6),
        HD_720P(7),
        HD_1080P(8);

        companion object {
            fun fromId(id: Int): Quality {
                val all = Quality.values()
                for (i in all.indices) {
                    if (all[i].id == id) {
                        return all[i]
                    }
                }
                // Any id that matches no tier, such as 9 or -1, maps to AUTO.
                return AUTO
            }
        }
    }
}
