package tv.tou.android.launcher.amazon.live

import android.media.tv.TvInputService

/**
 * The Live TV input service.
 */
class RichTvInputService : TvInputService() {

    /**
     * Every session request gets null, whatever the input id.
     */
    override fun onCreateSession(inputId: String): Session? {
        // This input provides no session.
        return null
    }
}
