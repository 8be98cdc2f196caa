/*
 * Turns the player's raw video, audio and subtitle tracks into titled Track2 lists and applies the
 * user's saved choices to them. The first track-info event from the player triggers reloadTracks,
 * which builds all three lists and then selects a quality, a decodable audio track and, if
 * enabled, a caption track. Selections go back to the player's trackManager by matching track ids.
 * setBitrates must be called before tracks load, or every quality maps to Auto.
 */
package player.tracks

import androidx.media3.exoplayer.mediacodec.MediaCodecUtil
import app.device.PlatformDetector
import app.resources.ResourceProvider
import app.settings.AppSettings
import com.syvetro.fx.player.tracks.models.Track
import com.syvetro.fx.player.tracks.models.TrackType
import services.PlayerController
import player.core.AudioDescriptionPatterns
import player.core.Bitrate
import player.core.Language2
import player.core.OttMediaInfo
import player.core.PlaybackController
import player.core.Track2
import player.core.Track2.TrackKind
import player.core.TrackNames
import player.core.VideoEventDispatcher
import player.core.isCaptionTrack
import player.core.toTrack
import viewutils.uniqueId

class TrackSelectionController(
    private val playerController: PlayerController<*>,
    private val resourceService: ResourceProvider,
    private val eventsRegister: VideoEventDispatcher,
    private val appPreferences: AppSettings,
) : PlaybackController {

    /**
     * The last Track2 chosen per kind. getDefaultTrack and getCurrentTrack return these, and
     * setAutoplay re-applies the stored audio choice.
     */
    private var selectedVideo: Track2? = null
    private var selectedAudio: Track2? = null
    private var selectedCaption: Track2? = null

    private var bitrates = emptyList<Bitrate>()
    /**
     * Placeholder video track with an empty id and an Int.MAX_VALUE bitrate. It backs the Auto
     * quality entry and is handed to the player when no real video track has the requested id.
     */
    private val fallbackTrack: Track =
        Track(
            "",
            TrackType.VIDEO,
            "",
            "",
            Int.MAX_VALUE,
            Track.ExoPlayerTrackIdentifier(0, 0, 0, 0)
        )
    private val autoBitrate = Bitrate(Int.MAX_VALUE, Int.MAX_VALUE, Int.MAX_VALUE, Bitrate.Quality.AUTO)
    private var qualityTracks: List<Track2> = emptyList()
    private var audioTrackList: List<Track2> = emptyList()
    private var captionTrackList: List<Track2> = emptyList()


    /**
     * The listener is keyed by this object's uniqueId, and reloadTracks and release remove it with
     * that same key.
     */
    init {
        playerController.eventsService.addTrackInfoListener(this.uniqueId()) {
            reloadTracks()
        }
    }

    /**
     * Walks the audio list in order, main tracks before unlinked described tracks. It takes the
     * first one whose id matches a player audio track that has a decoder for its MIME type. If
     * none matches, the current audio selection is left as it is.
     */
    private fun selectPlayableAudio() {
        val playableAudio =
            getAudioTracks().firstOrNull { audio ->
                playerController.trackManager?.getAudioTracks()?.any { audioTrack ->
                    audioTrack.id == audio.id &&
                            MediaCodecUtil.getDecoderInfo(audioTrack.mimeType, false, false) != null
                } == true
            } ?: return

        selectTrack(playableAudio)
    }

    /**
     * Passes the stored caption flag, read through isBuffering, to setMuted. When the flag is on,
     * this picks a caption track. When it is off, captions are cleared.
     */
    private fun applyClosedCaptionPreference() {
        setMuted(isBuffering())
    }

    /**
     * A missing saved id means Auto. If no track has the saved quality, the Auto entry is used.
     * That entry always exists once buildQualityTracks has run, because the fallback track is
     * appended there.
     */
    private fun applySavedQuality() {
        val savedQuality =
            appPreferences.playbackBitrateQuality.getValue()?.let { Bitrate.Quality.fromId(it) }
                ?: Bitrate.Quality.AUTO

        val track =
            getVideoTracks().firstOrNull { it.bitrate?.quality == savedQuality }
                ?: getVideoTracks().firstOrNull { it.bitrate?.quality == Bitrate.Quality.AUTO }
                ?: return

        selectTrack(track)
    }

    private fun buildAudioTracks(tracks: List<Track>) {
        val mainTracks = mutableListOf<Track2>()
        val audioDescriptions = mutableListOf<Track2>()

        // With no current item, or an item that is not OttMediaInfo, the language is French. Every
        // audio track is then labelled with this content language, not with its own language tag.
        val languagePreference =
            playerController.playlistService.getCurrentItem()?.mediaInfo
                ?.let { mediaInfo ->
                    when (mediaInfo) {
                        is OttMediaInfo -> mediaInfo.contentLanguage
                        else -> Language2.FRENCH
                    }
                } ?: Language2.FRENCH

        tracks.forEach { track ->
            when {
                languagePreference == Language2.ENGLISH && isDescriptiveTrack(track) ->
                    audioDescriptions.add(createTrack(track, TrackNames.englishDescribedVideo, Track2.Language2.ENGLISH, null))
                languagePreference == Language2.ENGLISH ->
                    mainTracks.add(createTrack(track, TrackNames.english, Track2.Language2.ENGLISH, null))
                isDescriptiveTrack(track) ->
                    audioDescriptions.add(createTrack(track, TrackNames.frenchDescribedVideo, Track2.Language2.FRENCH, null))
                else ->
                    mainTracks.add(createTrack(track, TrackNames.french, Track2.Language2.FRENCH, null))
            }
        }

        // Each main track carries the described-video track of the same language, if any.
        val linked = mutableListOf<Track2>()
        // Each main track takes the first described track of its language, which is then removed
        // so no other main track can claim it. Example: mains A and B (French) with one French
        // description D gives A linked to D, B unlinked, and D not listed on its own.
        mainTracks.forEach { main ->
            val match = audioDescriptions.firstOrNull { it.lang == main.lang }
            linked.add(main.copy(videoDescription = match))
            match?.let(audioDescriptions::remove)
        }
        // Described tracks left without a main track are still listed after the main tracks.
        linked += audioDescriptions
        audioTrackList = linked
    }

    private fun buildCaptionTracks(tracks: List<Track>) {
        captionTrackList =
            tracks
                .mapNotNull { track ->
                    when {
                        // Only these exact codes are recognised. Any other track is kept as an
                        // unknown-language caption if isCaptionTrack says so, and dropped
                        // otherwise.
                        track.language == "fra" || track.language == "fr" ->
                            createTrack(track, TrackNames.french, Track2.Language2.FRENCH, null)
                        track.language == "eng" || track.language == "en" ->
                            createTrack(track, TrackNames.english, Track2.Language2.ENGLISH, null)
                        track.isCaptionTrack() ->
                            createTrack(track, TrackNames.unknownLanguage, Track2.Language2.UNKNOWN, null)
                        else -> null
                    }
                }
    }

    private fun createTrack(
        track: Track,
        trackNameResId: Int,
        language: Track2.Language2?,
        bitrate: Bitrate?,
    ): Track2 =
        track.toTrack(
            title = resourceService.getString(trackNameResId),
            lang = language,
            bitrate = bitrate
        )

    private fun buildQualityTracks(qualities: List<Track>) {
        qualityTracks =
            listOfNotNull(
                *qualities
                    .map {
                        // A track with no bitrate is matched as 0, which picks the smallest known
                        // bitrate.
                        val b = chooseBitrate(it.bitrate?.toLong() ?: 0L)
                        createTrack(
                            it,
                            when (b?.quality) {
                                Bitrate.Quality.AUTO, null -> TrackNames.qualityAuto
                                Bitrate.Quality.LD_224P -> TrackNames.quality224p
                                Bitrate.Quality.LD_240P -> TrackNames.quality240p
                                Bitrate.Quality.LD_270P -> TrackNames.quality270p
                                Bitrate.Quality.LD_360P -> TrackNames.quality360p
                                Bitrate.Quality.LD_480P -> TrackNames.quality480p
                                Bitrate.Quality.LD_540P -> TrackNames.quality540p
                                Bitrate.Quality.HD_720P -> TrackNames.quality720p
                                Bitrate.Quality.HD_1080P -> TrackNames.quality1080p
                            },
                            null,
                            b
                        ).takeIf { b?.quality != Bitrate.Quality.AUTO }
                    }
                    .toTypedArray()
            ) + createTrack(fallbackTrack, TrackNames.qualityAuto, null, autoBitrate)
    }

    private fun reloadTracks() {
        // The listener is removed before anything else, so only the first track-info event
        // rebuilds the lists.
        playerController.eventsService.removeTrackInfoListener(this.uniqueId())
        val trackSelectionManager = playerController.trackManager ?: return
        // All three lists are built before any selection is made, because the apply steps below
        // read them through the getters.
        buildQualityTracks(trackSelectionManager.getVideoTracks())
        buildAudioTracks(trackSelectionManager.getAudioTracks())
        buildCaptionTracks(trackSelectionManager.getSubtitleTracks())

        applySavedQuality()
        selectPlayableAudio()
        applyClosedCaptionPreference()
        // Listeners are notified only after the lists exist and the defaults have been selected.
        eventsRegister.notifyParsed()
    }

    private fun isDescriptiveTrack(track: Track): Boolean {
        // A label or id counts as descriptive if it contains both "audio" and "dv", or if the
        // whole lowercased text matches the description pattern. A track marked as described video
        // also counts.
        val name = (track.label ?: track.id).lowercase()
        return track.accessibility.isDescribedVideo == true ||
            ((name.contains("audio") && name.contains("dv")) ||
                AudioDescriptionPatterns.descriptionPattern.matches(name))
    }

    private fun selectTrack(track: Track2) {
        var description: Track? = null

        when (track.type) {
            TrackKind.VIDEO -> {
                selectedVideo = track
                // An unknown id, such as the Auto entry's empty id, makes the player select the
                // fallback track.
                description =
                    playerController.trackManager?.getVideoTracks()?.firstOrNull { it.id == track.id }
                        ?: fallbackTrack
            }
            TrackKind.AUDIO -> {
                selectedAudio = track
                // With described video on, the linked described-video track is played instead.
                val fxTrack = if (isPlaybackEnded()) track.videoDescription ?: track else track
                // If the player has no track with this id, description stays null and the player
                // is not called, even though the selected field was already updated.
                description =
                    playerController.trackManager?.getAudioTracks()?.firstOrNull {
                        it.id == fxTrack.id
                    }
            }
            TrackKind.CLOSED_CAPTION -> {
                selectedCaption = track
                description =
                    playerController.trackManager?.getSubtitleTracks()?.firstOrNull { it.id == track.id }
            }
            TrackKind.UNKNOWN -> Unit
        }

        playerController.trackManager?.let { trackSelectionManager ->
            description?.let(trackSelectionManager::selectTrack)
        }
    }

    /**
     * Clears the stored selection for the kind and passes the matching TrackType to the player's
     * selectTrackType.
     */
    private fun clearSelection(type: TrackKind) {
        val trackType =
            when (type) {
                TrackKind.VIDEO -> {
                    selectedVideo = null
                    TrackType.VIDEO
                }
                TrackKind.AUDIO -> {
                    selectedAudio = null
                    TrackType.AUDIO
                }
                TrackKind.CLOSED_CAPTION -> {
                    selectedCaption = null
                    TrackType.CLOSED_CAPTION
                }
                TrackKind.UNKNOWN -> TrackType.UNKNOWN
            }

        playerController.trackManager?.selectTrackType(trackType)
    }

    override fun getAudioTracks(): List<Track2> = audioTrackList

    override fun getVideoTracks(): List<Track2> = qualityTracks

    override fun getCaptionTracks(): List<Track2> = captionTrackList

    /**
     * Reads the closed-caption preference, treating a missing value as off.
     */
    override fun isBuffering(): Boolean = appPreferences.playbackClosedCaptionActivated.getValue() ?: false

    /**
     * Reads the described-video preference. selectTrack uses it to choose between the main and
     * linked described audio.
     */
    override fun isPlaybackEnded(): Boolean = appPreferences.playbackDescribedVideoActivated.getValue() ?: false

    override fun getCurrentTrack(): Track2? = selectedAudio

    override fun setSelectedTrack(track: Track2) {
        // A video track with no bitrate clears the saved quality, so the next load falls back to Auto.
        val savedQuality = track.bitrate?.quality

        // Only tracks built with a bitrate, which here are quality entries, write a quality id.
        // Audio and caption tracks leave the saved quality unchanged.
        if (savedQuality != null) {
            appPreferences.playbackBitrateQuality.setValue(savedQuality.id)
        } else if (track.type == TrackKind.VIDEO) {
            appPreferences.playbackBitrateQuality.setValue(null)
        }

        selectTrack(track)
    }

    /**
     * Picks the configured bitrate closest to the input after scaling each configured value by
     * 1000. Example: bitrates 500 and 1500 give options 500000 and 1500000. An input of 1200000
     * has differences of 700000 and 300000, so the 1500 entry is returned. Ties go to the earlier
     * entry.
     */
    override fun chooseBitrate(bitrateInBytesPerSecond: Long): Bitrate? {
        if (bitrates.isEmpty()) return null
        val options = bitrates.map { it.bitrate * 1000 }
        val index =
            options.indices
                .minByOrNull { index ->
                    val option = options[index]
                    kotlin.math.abs(option.toLong() - bitrateInBytesPerSecond.toLong())
                }
                ?: return null
        return bitrates[index]
    }

    /**
     * Stores the described-video flag, then re-selects the current audio so selectTrack switches
     * to or from its linked described track.
     */
    override fun setAutoplay(autoplay: Boolean) {
        appPreferences.playbackDescribedVideoActivated.setValue(autoplay)
        getCurrentTrack()?.let(::selectTrack)
    }

    override fun setBitrates(bitrates: List<Bitrate>) {
        this.bitrates = bitrates
    }

    /**
     * When enabled, English captions are preferred on a standard device and French otherwise, then
     * any caption embedded in the video. If neither exists, nothing is selected, but the flag
     * stays saved.
     */
    override fun setMuted(muted: Boolean) {
        appPreferences.playbackClosedCaptionActivated.setValue(muted)
        if (muted) {
            val preferred =
                getCaptionTracks().firstOrNull {
                    when (PlatformDetector.isStandardDevice()) {
                        true -> it.lang == Track2.Language2.ENGLISH
                        else -> it.lang == Track2.Language2.FRENCH
                    }
                }
                    ?: getCaptionTracks().firstOrNull { it.isEmbeddedInVideo }

            preferred?.let(::selectTrack) ?: return
        } else {
            clearSelection(TrackKind.CLOSED_CAPTION)
        }
    }

    override fun getDefaultTrack(): Track2? {
        return selectedVideo
    }

    /**
     * This removal also covers the case where no track-info event ever arrived.
     */
    override fun release() {
        playerController.eventsService.removeTrackInfoListener(this.uniqueId())
    }
}
