package live

/** Where a live item plays from: its stream. */
class LiveSource(private val streamUrl: String) {

    fun streamUrl(): String = streamUrl
}
