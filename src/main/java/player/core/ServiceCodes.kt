/*
 * Wraps a service format code string in an inline value class. The companion exposes four fixed
 * codes through getters that each return one shared instance.
 */
package player.core

/**
 * Service format code
 */
@JvmInline
value class ServiceCodes(val code: String) {

    /**
     * As a value class, equality compares only the wrapped string, so a code built elsewhere with
     * the same text equals these.
     */
    companion object {
        private val toutvCode = ServiceCodes("toutv")
        private val gemCode = ServiceCodes("gem")
        private val medianetLiveCode = ServiceCodes("medianetlive")
        private val medianetCode = ServiceCodes("medianet")

        /**
         * GEM Format code
         */
        fun getGemCode(): ServiceCodes {
            return gemCode
        }

        /**
         * MediaNet live Format code
         */
        fun getMedianetLiveCode(): ServiceCodes {
            return medianetLiveCode
        }

        /**
         * MediaNet Format code
         */
        fun getMedianetCode(): ServiceCodes {
            return medianetCode
        }

        /**
         * TOUTV Format code
         */
        fun getToutvCode(): ServiceCodes {
            return toutvCode
        }
    }
}
