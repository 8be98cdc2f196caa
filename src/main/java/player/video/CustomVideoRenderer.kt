package player.video

import android.content.Context
import android.os.Build
import android.os.Handler
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.exoplayer.video.MediaCodecVideoRenderer
import androidx.media3.exoplayer.video.VideoRendererEventListener
import kotlin.jvm.Synchronized

internal class CustomVideoRenderer
/**
 * @param context             A context.
 * @param allowedJoiningTimeMs                              The maximum duration in milliseconds for which this renderer will
 * attempt to seamlessly join an ongoing playback.
 * @param enableDecoderFallback                             Whether to enable fallback to lower-priority decoders if decoder initialization fails.
 * This may result in using a lower-functionality decoder that is prone to failure for some
 * reason. This may result in using a decoder that is less efficient or slower than the primary
 * decoder.
 * @param eventHandler                                      A handler to use when delivering events to `eventListener`. May be null if
 * delivery of events is not required.
 * @param eventListener                                     A listener of events. May be null if delivery of events is not required.
 * @param maxDroppedFramesToNotify                          The maximum number of frames that can be dropped between invocations of
 * [VideoRendererEventListener.onDroppedFrames].
 * @param mediaCodecSelector                                A decoder selector.
 */(
    context: Context, mediaCodecSelector: MediaCodecSelector,
    allowedJoiningTimeMs: Long, enableDecoderFallback: Boolean, eventHandler: Handler?,
    eventListener: VideoRendererEventListener?, maxDroppedFramesToNotify: Int
) : MediaCodecVideoRenderer(
    context,
    mediaCodecSelector,
    allowedJoiningTimeMs,
    enableDecoderFallback,
    eventHandler,
    eventListener,
    maxDroppedFramesToNotify
) {

    // Only the first call's result counts: it is cached in the companion and returned for every
    // later codec name and every instance.
    @Synchronized
    override fun codecNeedsSetOutputSurfaceWorkaround(name: String): Boolean {
        if (codecChecked) {
            return codecBlocked
        }

        // The library's own check runs first; if it returns true, that is cached as blocked
        // without looking at the device list.
        val blockedBySuper = super.codecNeedsSetOutputSurfaceWorkaround(name)
        if (blockedBySuper) {
            codecChecked = true
            codecBlocked = true
            return true
        }

        // Devices that also need the workaround, matched against the device name
        val blockedDevices = listOf(
            "a5y17lte",
            "a5y17ltecan",
            "A5_Pro",
            "ASUS_Z012D",
            "Blackview",
            "chagalllteatt",
            "g3",
            "gta2swifi",
            "gtaxlwifi",
            "gtelwifi",
            "gtelwifiue",
            "gtesltebmc",
            "gts210vewifi",
            "gts28vewifi",
            "heroltebmc",
            "hero2qlteatt",
            "hero2qltechn",
            "hexing72_cwet_lca",
            "HWAGS-Q",
            "jackpotltecan",
            "j3popelteatt",
            "klimtwifi",
            "KT107",
            "mata",
            "nobleltehk",
            "p1",
            "p212",
            "RCT6303W87M7",
            "RCT6513W87",
            "RCT6603W47M7",
            "RCT6K03W13",
            "q201",
            "q201_9377",
            "ST1009X",
            "TB3-X70F",
            "V3702AN",
            "walleye",
        )
        // Build.DEVICE must equal an entry exactly, case included: "walleye" matches, "Walleye"
        // does not.
        codecBlocked = blockedDevices.contains(Build.DEVICE)
        codecChecked = true
        return codecBlocked
    }

    // Process-wide state: nothing resets codecChecked, so the first decision holds until the
    // process ends.
    companion object {
        // The result is evaluated once and shared by all instances
        private var codecChecked: Boolean = false
        private var codecBlocked: Boolean = false
    }
}
