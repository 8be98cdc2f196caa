/*
 * Supplies the player's ads layer by holding one DAI wrapper and one IMA loader wrapper, each
 * built on first request and then reused. Both wrappers share a single ads event callback. The DAI
 * wrapper and the IMA attach calls share one cached IMA settings object, whose PPID is re-read
 * each time it is fetched. Stream metadata from the player listener is routed to the DAI wrapper
 * as text, while progress, markers and ad-playing state are read from whichever wrapper already
 * exists. release tears down the callback, the DAI wrapper and the IMA loader, in that order.
 */
package app.ads

import events.AdsEventCallback
import android.content.Context
import android.util.Log
import android.view.ViewGroup
import androidx.media3.common.MediaItem
import androidx.media3.common.Metadata
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.exoplayer.source.ads.AdsLoader
import androidx.media3.extractor.metadata.emsg.EventMessage
import androidx.media3.extractor.metadata.id3.Id3Frame
import androidx.media3.extractor.metadata.id3.TextInformationFrame
import androidx.media3.extractor.metadata.scte35.SpliceCommand
import com.google.ads.interactivemedia.v3.api.AdProgressInfo
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.syvetro.fx.player.ads.models.AdsMarker
import com.syvetro.fx.player.ads.models.AdsPlayerState
import com.syvetro.fx.player.ads.models.PlayerInteractionExecutables
import com.syvetro.fx.player.controller.models.PlayerConfiguration
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.skins.views.PlayerView
import androidx.media3.common.AdViewProvider

/**
 * Acts as media3's AdsLoader.Provider. Each constructor builder runs at most once, because its
 * result is cached in a field that is never reset to null.
 */
class AdsPlayerController(
    private val appContext: Context,
    private val playerConfig: PlayerConfiguration,
    private val playerInteractionExecutablesBuilder: () -> PlayerInteractionExecutables,
    private val adsEventCallbackBuilder: () -> AdsEventCallback,
    private val onAdsError: (PlayerException) -> Unit,
    private val onAdPlayerStateChanged: (AdsPlayerState) -> Unit,
) : AdsLoader.Provider {
    /**
     * Built on the first getOrUpdateSettings call. Later calls keep this object and only refresh
     * its PPID.
     */
    private var imaSdkSettings: ImaSdkSettings? = null
    private var adsEventCallback: AdsEventCallback? = null
    /**
     * The wrapper fields stay null until their getters run. The read-only queries below use ?. and
     * never create them.
     */
    private var imaAdsLoader: ImaAdsWrapper? = null
    private var daiAdsManager: DaiAdsWrapper? = null

    private val debugConfig = playerConfig.debugConfiguration

    /**
     * The lambda only focuses a DAI wrapper that already exists; it never creates one.
     */
    val adControls = AdControls { daiAdsManager?.focus() }

    /**
     * One fixed instance is added and removed, so removePlayerListener detaches exactly what
     * addPlayerListener attached.
     */
    private val playerListener = object : Player.Listener {
        override fun onMetadata(metadata: Metadata) {
            // A Metadata batch can hold several entries, and each one is handled on its own.
            for (i in 0 until metadata.length()) {
                val meta = metadata[i]
                // Text frames other than TXXX fall through to the generic ID3 frame logging.
                when {
                    // The first value of a TXXX frame goes to the DAI wrapper, which is created
                    // here if none exists yet.
                    meta is TextInformationFrame && meta.id == "TXXX" -> {
                        if (debugConfig.isDebugImaSdkEnabled()) {
                            Log.d("ID3 TextInformation", meta.values.first())
                        }
                        getDaiAdsManager().notifyUserText(meta.values.first())
                    }

                    // The payload bytes are decoded as UTF-8 and forwarded the same way as TXXX
                    // text.
                    meta is EventMessage -> {
                        if (debugConfig.isDebugImaSdkEnabled()) {
                            Log.d("ID3 EventMessage", String(meta.messageData, Charsets.UTF_8))
                        }
                        getDaiAdsManager().notifyUserText(
                            String(meta.messageData, Charsets.UTF_8)
                        )
                    }

                    // Splice commands and the remaining ID3 frames are only logged, and only when
                    // IMA debug is on.
                    meta is SpliceCommand -> {
                        if (debugConfig.isDebugImaSdkEnabled()) {
                            Log.d(
                                "ID3 SpliceCommand",
                                meta.toString()
                            )
                        }
                    }

                    meta is Id3Frame -> {
                        if (debugConfig.isDebugImaSdkEnabled()) Log.d("ID3 Frame", meta.toString())
                    }
                }
            }
        }
    }

    /**
     * Calls the interaction builder and reuses the shared callback. Its call to
     * getOrUpdateSettings also refreshes the PPID.
     */
    private fun createDaiAdsManager(): DaiAdsWrapper {
        return DaiAdsWrapper(
            appContext = appContext,
            player = playerInteractionExecutablesBuilder(),
            onAdsError = onAdsError,
            onAdPlayerStateChanged = { event ->
                onAdPlayerStateChanged(event)
            },
            adsEventCallback = getAdsEventCallback(),
            imaSdkSettings = getOrUpdateSettings(),
        )
    }

    /**
     * Passes the debug flag without invoking it. buildImaSdkSettings, by contrast, reads the flag
     * once when it runs.
     */
    private fun createImaAdsLoader(): ImaAdsWrapper {
        return ImaAdsWrapper(
            context = appContext,
            adsEventCallback = getAdsEventCallback(),
            isDebugMode = debugConfig.isDebugImaSdkEnabled,
            onAdsError = onAdsError,
        )
    }

    /**
     * PPID and debug mode are read at build time. Language is set only when a code is configured
     * and is otherwise left unset.
     */
    private fun buildImaSdkSettings(): ImaSdkSettings {
        val imaSdkFactory = ImaSdkFactory.getInstance()
        return imaSdkFactory.createImaSdkSettings().apply {
            setPpid(playerConfig.publisherProvidedId.invoke())
            setDebugMode(debugConfig.isDebugImaSdkEnabled.invoke())
            playerConfig.imaLanguageCode?.let {
                language = it
            }
        }
    }

    /**
     * Built once and cached, so the DAI and IMA wrappers receive the same callback instance.
     */
    private fun getAdsEventCallback() = adsEventCallback ?: adsEventCallbackBuilder().also {
        adsEventCallback = it
    }

    /**
     * Example: the first call builds settings with the PPID, debug mode and language. A later
     * call, made after the PPID provider has changed, updates only the PPID on that same object.
     */
    private fun getOrUpdateSettings() = imaSdkSettings?.apply {
        // Always update PPID
        setPpid(playerConfig.publisherProvidedId.invoke())
    } ?: buildImaSdkSettings().also {
        imaSdkSettings = it
    }

    /**
     * adsConfiguration is not used. Every media item gets whatever loader the one IMA wrapper
     * currently holds, which may be null.
     */
    override fun getAdsLoader(adsConfiguration: MediaItem.AdsConfiguration): AdsLoader? {
        return getImaAdsLoader().getAdsLoader()
    }

    /**
     * Creates the IMA wrapper if needed and passes it settings with a freshly read PPID.
     */
    fun attachPlayer(player: Player) = getImaAdsLoader().attachPlayer(player, getOrUpdateSettings())

    /**
     * Asks the DAI wrapper first. It falls back to the IMA wrapper when no DAI wrapper exists or
     * the DAI wrapper reports null. Neither wrapper is created here.
     */
    fun getAdProgressInfo(): AdProgressInfo? {
        return daiAdsManager?.getAdProgressInfo() ?: imaAdsLoader?.getAdProgressInfo()
    }

    /**
     * The timeline is passed on only on the IMA path. A wrapper that does not exist yields an
     * empty list.
     */
    fun getAdMarkers(timeline: Timeline?, isDai: Boolean): List<AdsMarker> {
        return if (isDai) {
            daiAdsManager?.getAdMarkers() ?: emptyList()
        } else {
            imaAdsLoader?.getAdMarkers(timeline) ?: emptyList()
        }
    }

    /**
     * apply caches the new wrapper and then returns it, so every later call returns the same
     * instance.
     */
    fun getDaiAdsManager() = daiAdsManager ?: createDaiAdsManager().apply {
        daiAdsManager = this
    }

    fun getImaAdsLoader() = imaAdsLoader ?: createImaAdsLoader().also {
        imaAdsLoader = it
    }

    /**
     * Only the DAI wrapper is asked. The result is false when no DAI wrapper exists.
     */
    fun isAdsActive(): Boolean {
        return daiAdsManager?.isAdPlaying() == true
    }

    /**
     * Attaches the view's player only while the IMA wrapper reports no loader. Once it reports
     * one, this call does nothing.
     */
    fun attachToView(view: PlayerView) {
        if (getImaAdsLoader().getAdsLoader() == null) {
            getImaAdsLoader().attachPlayer(view.player, getOrUpdateSettings())
        }
    }

    fun addPlayerListener(player: Player) {
        player.addListener(playerListener)
    }

    /**
     * The fields keep their instances, so getters called after release return these same objects
     * rather than new ones.
     */
    fun release() {
        adsEventCallback?.release()
        daiAdsManager?.reset()
        imaAdsLoader?.release()
    }

    fun setupAdViews(
        adSkinViews: List<ViewGroup>,
        adViewProvider: AdViewProvider,
    ) {
        // Creates the DAI wrapper if needed, clears its display container, then sets one up from
        // the given views and provider.
        getDaiAdsManager().apply {
            clearDisplayContainer()
            setupDisplayContainer(adSkinViews, adViewProvider)
        }
    }

    fun removePlayerListener(player: Player) {
        player.removeListener(playerListener)
    }
}
