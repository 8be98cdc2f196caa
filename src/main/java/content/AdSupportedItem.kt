package content

/** An item that carries ads: the ad break it plays before its content. */
interface AdSupportedItem {
    fun adInfo(): AdInfo?

    interface AdInfo {
        fun lengthSeconds(): Double
    }
}
