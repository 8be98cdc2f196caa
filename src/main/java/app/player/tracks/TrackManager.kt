/*
 * Reads the selector's mapped track info once per instance and turns each format into a Track
 * tagged with its renderer, group and format indices. That list is kept for lookups. selectTracks
 * must succeed first. Caption preference handling, selectTrackType and the format-change callbacks
 * look tracks up in that list. selectTrack uses the indices carried by the Track it is given.
 * Every change builds on the shared DefaultTrackSelector's current parameters. Caption choices are
 * reported through onClosedCaptionPreferenceChanged, and input format changes record the playing
 * track and notify analytics.
 */
package app.player.tracks

import androidx.media3.common.Format
import androidx.media3.common.TrackSelectionOverride
import androidx.media3.exoplayer.DecoderReuseEvaluation
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import app.player.events.PlayerListener
import app.player.events.PlayerNotifications
import app.player.tracks2.TrackSelector
import com.syvetro.fx.player.controller.models.PlayerException
import com.syvetro.fx.player.tracks.models.ClosedCaptionPreference
import com.syvetro.fx.player.tracks.models.Track
import com.syvetro.fx.player.tracks.models.TrackType
import java.util.UUID

/**
 * Keeps the tracks available for the current media and applies track selections
 * to the ExoPlayer track selector.
 */
class TrackManager(
    private val trackSelector: DefaultTrackSelector,
    private val onClosedCaptionPreferenceChanged: (ClosedCaptionPreference) -> Unit,
    private val onTrackManagerPlayerError: (PlayerException.TrackManagerException) -> Unit,
    private val analyticsEventsNotifier: PlayerNotifications,
) : TrackSelector, PlayerListener {
    /**
     * Generated once per instance, so each TrackManager carries its own random id for its whole
     * life.
     */
    private val _sessionId = UUID.randomUUID().toString()
    override fun getTrackSelector(): DefaultTrackSelector = trackSelector
    internal fun getSessionId(): String = _sessionId

    /**
     * this is used to store all the tracks that are available for the currently playing media
     */
    private var _availableTracks: List<Track> = listOf()

    /**
     * Only stores the value; it takes effect the next time selectTracks loads tracks, not
     * immediately.
     */
    internal fun setClosedCaptionPreference(selectionType: ClosedCaptionPreference) {
        closedCaptionPreference = selectionType
    }

    /**
     * DEFAULT makes selectTracks fall back to the preference passed in by its caller.
     */
    private var closedCaptionPreference = ClosedCaptionPreference.DEFAULT

    /**
     * FORCE_SHOW selects the first caption track in load order, or does nothing if there is none.
     * Any other value goes through selectTrackType, which disables the caption renderer and
     * reports FORCE_HIDE.
     */
    private fun applyClosedCaptionPreference(preference: ClosedCaptionPreference) {
        when (preference) {
            ClosedCaptionPreference.FORCE_SHOW -> {
                getTracksOfType(TrackType.CLOSED_CAPTION).firstOrNull()?.let(::selectTrack)
            }

            else -> selectTrackType(TrackType.CLOSED_CAPTION)
        }
    }

    /**
     * createTrack maps a non-positive bitrate to null, so such tracks leave the builder unchanged.
     * A track of 1500000 caps video at 1500000, and the selector may still pick any video format
     * at or below it.
     */
    private fun applyVideoBitrateLimit(
        builder: DefaultTrackSelector.Parameters.Builder,
        track: Track,
    ): DefaultTrackSelector.Parameters.Builder {
        return track.bitrate?.let { bitrate ->
            builder.setMaxVideoBitrate(bitrate)
        } ?: builder
    }

    /**
     * Builds an override from the track's stored indices. Captions reuse it because it depends
     * only on those indices. If mapped info, the identifier or any index is missing, the builder
     * is returned untouched.
     */
    private fun applyAudioTrackSelection(
        builder: DefaultTrackSelector.Parameters.Builder,
        track: Track,
    ): DefaultTrackSelector.Parameters.Builder {
        // selectTrack ignores this return value and builds the builder it passed in, so these
        // setters count only because they change that same builder. Re-enabling the renderer
        // undoes a disable from selectTrackType.
        return getTrackSelector().currentMappedTrackInfo?.let { mapped ->
            track.exoPlayerTrackIdentifier?.let { id ->
                id.rendererIndex?.let { rendererIndex ->
                    mapped.getTrackGroups(rendererIndex)?.let { groups ->
                        id.trackGroupIndex?.let { groupIndex ->
                            id.formatIndex?.let { formatIndex ->
                                builder
                                    .setOverrideForType(TrackSelectionOverride(groups.get(groupIndex), formatIndex))
                                    .setRendererDisabled(rendererIndex, false)
                            }
                        }
                    }
                }
            } ?: builder
        } ?: builder
    }

    /**
     * Maps an ExoPlayer renderer type to our TrackType.
     */
    private fun mapRendererTypeToTrackType(type: Int): TrackType = when (type) {
        // These match Media3's C.TRACK_TYPE_AUDIO, VIDEO and TEXT. Any other renderer type becomes
        // UNKNOWN, and selectTrack rejects it.
        1 -> TrackType.AUDIO
        2 -> TrackType.VIDEO
        3 -> TrackType.CLOSED_CAPTION
        else -> TrackType.UNKNOWN
    }

    /**
     * This is the factory our class use to create a Track from ExoPlayer's Format
     */
    private fun createTrack(
        trackType: TrackType,
        format: Format,
        exoPlayerTrackIdentifier: Track.ExoPlayerTrackIdentifier,
    ): Track = Track(
        id = format.id ?: "",
        type = trackType,
        language = format.language ?: "",
        label = format.label ?: "",
        bitrate = if (format.bitrate > 0) format.bitrate else null,
        exoPlayerTrackIdentifier = exoPlayerTrackIdentifier,
        format.sampleMimeType ?: "",
    )

    /**
     * Helper to filter the available tracks by type
     */
    private fun getTracksOfType(trackType: TrackType): List<Track> {
        // Keeps load order (renderer, then group, then format), so firstOrNull callers get the
        // lowest-indexed track of that type.
        return _availableTracks.filter { track ->
            track.type == trackType
        }
    }

    /**
     * Caption tracks are those whose renderer reports the text type.
     */
    override fun getSubtitleTracks(): List<Track> = getTracksOfType(TrackType.CLOSED_CAPTION)

    override fun getAudioTracks(): List<Track> = getTracksOfType(TrackType.AUDIO)

    override fun getVideoTracks(): List<Track> = getTracksOfType(TrackType.VIDEO)

    // Current tracks
    private var playingAudioTrack: Track? = null
    /**
     * Set only by the input format callbacks below.
     */
    private var playingVideoTrack: Track? = null

    override fun selectTrack(selectedTrack: Track) {
        // Starting from the current parameters keeps earlier limits and overrides; each branch
        // adds to this builder.
        val newTrackSelectionParameters: DefaultTrackSelector.Parameters.Builder = getTrackSelector().buildUponParameters()
        when (selectedTrack.type) {
            // Video is never pinned to one format here; only the bitrate ceiling changes.
            TrackType.VIDEO -> {
                applyVideoBitrateLimit(
                    builder = newTrackSelectionParameters,
                    track = selectedTrack,
                )
            }

            TrackType.AUDIO -> {
                applyAudioTrackSelection(
                    builder = newTrackSelectionParameters,
                    track = selectedTrack,
                )
            }

            TrackType.CLOSED_CAPTION -> {
                // FORCE_SHOW is reported before the override is built, even if the track's indices
                // turn out to be missing.
                onClosedCaptionPreferenceChanged(ClosedCaptionPreference.FORCE_SHOW)

                applyAudioTrackSelection(
                    builder = newTrackSelectionParameters,
                    track = selectedTrack,
                )
            }

            // Reports the error, but parameters are still rebuilt and set below, unchanged.
            TrackType.UNKNOWN -> onTrackManagerPlayerError(
                PlayerException.TrackManagerException.TrackTypeNotSupportedException(
                    "Invalid track type, only support Video, Audio or ClosedCaption",
                ),
            )

            else -> {}
        }
        // Runs for every branch, so even UNKNOWN or an unmatched type reapplies the current
        // parameters.
        getTrackSelector().setParameters(newTrackSelectionParameters.build())
    }

    /**
     * Disables the renderer of the first available track of the given type.
     */
    override fun selectTrackType(trackTypeToDisable: TrackType) {
        if (trackTypeToDisable == TrackType.CLOSED_CAPTION) {
            // FORCE_HIDE is reported even when no caption track exists.
            onClosedCaptionPreferenceChanged(ClosedCaptionPreference.FORCE_HIDE)
        }
        // Disabling the first track's renderer turns off every track on it. Nothing changes if no
        // track of this type is loaded or it lacks an identifier.
        _availableTracks.firstOrNull { it.type == trackTypeToDisable }?.let { rawTrack ->
            rawTrack.exoPlayerTrackIdentifier?.let { id ->
                val newTrackSelectionParameters = getTrackSelector()
                    .buildUponParameters()
                    .setRendererDisabled(id.rendererIndex, true)
                    .build()
                getTrackSelector().setParameters(newTrackSelectionParameters)
            }
        }
    }

    /**
     * Clears the track overrides and applies the new parameters.
     */
    override fun clearTrackOverrides() {
        val newTrackSelectionParameters = getTrackSelector().buildUponParameters()
        // Removes overrides added by setOverrideForType; renderer-disabled flags and the video
        // bitrate cap are left as set.
        newTrackSelectionParameters.clearOverrides()
        getTrackSelector().setParameters(newTrackSelectionParameters.build())
    }

    /**
     * Forgets this media's tracks and the overrides chosen for it, before the next manager takes
     * over the shared track selector.
     */
    fun release() {
        // Emptied first, so later format callbacks and caption lookups find no tracks; clearing
        // then resets the shared selector's overrides.
        _availableTracks = listOf()
        clearTrackOverrides()
    }

    override fun resetTrackOverrides() {
        // Clears the per-renderer selection overrides, a set kept apart from the per-type
        // overrides that clearTrackOverrides removes.
        val newTrackSelectionParameters = getTrackSelector().buildUponParameters().clearSelectionOverrides().build()
        getTrackSelector().setParameters(newTrackSelectionParameters)
    }

    // whether the available tracks were already loaded
    private var tracksLoaded = false

    /**
     * Here we loop through all the available tracks and map them to our Track model.
     */
    override fun selectTracks(previousClosedCaptionPreference: ClosedCaptionPreference): Boolean {
        // Returns false on every call after a successful load on this instance.
        if (tracksLoaded) return false

        // When mapped info is not ready, tracksLoaded stays false, so a later call can retry.
        val mappedTrackInfo = getTrackSelector().currentMappedTrackInfo ?: return false // Ensure trackInfo is available

        val trackList = mutableListOf<Track>()
        // Example: renderer 0 (video) with one group of 3 formats and renderer 1 (audio) with two
        // groups of 1 give five tracks. The video tracks are (0,0,0..2) with trackGroupCount 3,
        // then audio (1,0,0) and (1,1,0) with count 1.
        for (rendererIndex in 0 until mappedTrackInfo.rendererCount) {
            val trackGroups = mappedTrackInfo.getTrackGroups(rendererIndex)

            if (trackGroups.length > 0) {
                // The type comes from the renderer, so all tracks under one renderer share it.
                val trackType = mapRendererTypeToTrackType(
                    type = mappedTrackInfo.getRendererType(rendererIndex),
                )

                for (trackGroupIndex in 0 until trackGroups.length) {
                    val trackGroup = trackGroups.get(trackGroupIndex)

                    if (trackGroup.length > 0) {
                        for (trackIndex in 0 until trackGroup.length) {
                            val format = trackGroup.getFormat(trackIndex)

                            // 0x200 marks audio description, for audio tracks only; the
                            // 0x400 test below applies to every track type.
                            val isAudioDescription = trackType == TrackType.AUDIO &&
                                (format.roleFlags and 0x200 != 0) // Check if it's an audio description track
                            val isHearingImpairedClosedCaption = format.roleFlags and 0x400 != 0

                            // Create our Track object using a helper function
                            trackList.add(
                                createTrack(
                                    trackType = trackType,
                                    format = format,
                                    exoPlayerTrackIdentifier = Track.ExoPlayerTrackIdentifier(
                                        rendererIndex = rendererIndex,
                                        trackGroupIndex = trackGroupIndex,
                                        trackGroupCount = trackGroup.length,
                                        formatIndex = trackIndex,
                                        isAudioDescription = isAudioDescription,
                                        isHearingImpairedClosedCaption = isHearingImpairedClosedCaption,
                                    ),
                                ),
                            )
                        }
                    }
                }
            }
        }
        // Stored before the preference is applied because applyClosedCaptionPreference reads
        // _availableTracks.
        tracksLoaded = true
        _availableTracks = trackList

        // An explicit FORCE_SHOW or FORCE_HIDE wins; DEFAULT defers to the caller's previous
        // preference. If that is also DEFAULT, applyClosedCaptionPreference takes its else branch
        // and captions are disabled.
        closedCaptionPreference.let { preference ->
            when (preference) {
                ClosedCaptionPreference.FORCE_SHOW, ClosedCaptionPreference.FORCE_HIDE -> applyClosedCaptionPreference(
                    preference = preference,
                )
                ClosedCaptionPreference.DEFAULT -> applyClosedCaptionPreference(previousClosedCaptionPreference)
                else -> {}
            }
        }
        // True only when this call loaded the tracks.
        return true
    }

    /**
     * PlayerListener methods to notify when the playing video or audio track changes
     */

    override fun onAudioInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderCounters: DecoderReuseEvaluation?) {
        // Reuses the identifier of the first loaded audio track, not one matched to the new
        // format. If no audio tracks are loaded (before selectTracks or after release), nothing is
        // recorded or notified.
        getAudioTracks()
            .firstOrNull()
            ?.exoPlayerTrackIdentifier
            ?.let { exoPlayerTrackIdentifier ->
                createTrack(
                    trackType = TrackType.AUDIO,
                    format = format,
                    exoPlayerTrackIdentifier = exoPlayerTrackIdentifier,
                )
            }
            ?.let { track ->
                playingAudioTrack = track
                // Sent on every audio input format change that reaches this point.
                analyticsEventsNotifier.notifyPlayingTrackChanged(track)
            }
    }

    /**
     * Same flow as the audio callback, using the first loaded video track's identifier.
     */
    override fun onVideoInputFormatChanged(eventTime: AnalyticsListener.EventTime, format: Format, decoderCounters: DecoderReuseEvaluation?) {
        getVideoTracks()
            .firstOrNull()
            ?.exoPlayerTrackIdentifier
            ?.let { exoPlayerTrackIdentifier: Track.ExoPlayerTrackIdentifier ->
                createTrack(
                    trackType = TrackType.VIDEO,
                    format = format,
                    exoPlayerTrackIdentifier = exoPlayerTrackIdentifier,
                )
            }
            ?.let { track ->
                playingVideoTrack = track
                // Audio and video changes both use this one notifier call, so the listener tells
                // them apart by the track's type.
                analyticsEventsNotifier.notifyPlayingTrackChanged(track)
            }
    }
}
