/*
 * Serializable player-state model that bundles ad, ad-break and chapter sub-models with an
 * optional playhead, and reports itself empty only when every part is unset.
 */
package tv.tou.android.component.analytics.models.gem

import com.syvetro.gemanalyticslibrary.gem.analytics.api.models.NullableField as Emptiable
import kotlinx.serialization.Serializable

@Serializable
data class Player(
    val mediaAd: MediaAd = MediaAd(),
    var mediaAdBreak: MediaAdBreak = MediaAdBreak(),
    val mediaChapter: MediaChapter = MediaChapter(),
    var playhead: Long? = null,
) : Emptiable {

    override fun isEmpty(): Boolean {
        // A playhead of 0 still counts as set, so only null qualifies here.
        return mediaAd.isEmpty()
                && mediaAdBreak.isEmpty()
                && mediaChapter.isEmpty()
                && playhead == null
    }
}
