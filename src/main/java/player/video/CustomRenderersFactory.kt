/*
 * Builds the player's renderers as DefaultRenderersFactory does, except that the video list starts
 * with a CustomVideoRenderer ahead of the video renderers the parent class adds.
 */
package player.video

import android.content.Context
import android.os.Handler
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.DefaultRenderersFactory.ExtensionRendererMode
import androidx.media3.exoplayer.Renderer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.VideoRendererEventListener

class CustomRenderersFactory(context: Context) : DefaultRenderersFactory(context) {
    /**
     * The custom renderer is added to out before super runs, so it sits first in the list. Earlier
     * renderers take precedence for a track, so the default video renderers only come into play
     * for formats it does not handle. The value 50 is the maximum number of dropped frames between
     * dropped-frame reports.
     */
    override fun buildVideoRenderers(
        context: Context, extensionRendererMode: @ExtensionRendererMode Int,
        mediaCodecSelector: MediaCodecSelector,
        enableDecoderFallback: Boolean, eventHandler: Handler,
        eventListener: VideoRendererEventListener, allowedVideoJoiningTimeMs: Long,
        out: ArrayList<Renderer>
    ) {
        // This renderer fix bugs - It have priority over the 'super.buildVideoRenderers()'
        out.add(
            CustomVideoRenderer(
                context,
                mediaCodecSelector, allowedVideoJoiningTimeMs,
                enableDecoderFallback, eventHandler, eventListener,
                50
            )
        )

        // Render
        super.buildVideoRenderers(
            context, extensionRendererMode, mediaCodecSelector, enableDecoderFallback,
            eventHandler, eventListener, allowedVideoJoiningTimeMs, out
        )
    }
}
