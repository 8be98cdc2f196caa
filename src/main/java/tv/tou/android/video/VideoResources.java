/*
 * Gathers ids the player code reads, each a copy of an R.string or R.drawable field. Several names
 * share a source: volumeMuted and volumeUnmuted copy the fields VideoIcons calls volumeMute and
 * volumeHigh, qualityHeader matches VideoMenuTitles.quality, and each quality label and title pair
 * points at one string. Changing a source field therefore changes every name that copies it.
 */
package tv.tou.android.video;

import ca.cbc.android.cbctv.R;

/** Resource ids that the code names through this holder: the skin's volume button icon, the player menu's icons, quality options and selection state, the player's accessibility announcements. */
public final class VideoResources {
    public static final int NO_CHROMECAST_DEVICES_FOUND = R.string.no_chromecast_devices_found;
    public static final int controls_pane_title = R.string.controls_pane_title;
    public static final int videoPerformanceTitle = R.string.video_performance_title;
    public static final int videoPerformanceMessage = R.string.video_performance_message;
    /**
     * The volume button gets two states only; the low-level icon that VideoIcons also holds is not
     * copied here.
     */
    public static final int volumeMuted = R.drawable.video_volume_mute;
    public static final int volumeUnmuted = R.drawable.video_volume_high;
    /**
     * The five menu icons line up with the five titles in VideoMenuTitles, one icon per row.
     */
    public static final int qualityIcon = R.drawable.video_menu_quality;
    public static final int chainingAutoplayIcon = R.drawable.video_menu_autoplay;
    public static final int fitScreenIcon = R.drawable.video_menu_fit_screen;
    public static final int captionsIcon = R.drawable.video_menu_captions;
    public static final int describedVideoIcon = R.drawable.video_menu_described_video;
    public static final int selectedLabel = R.string.player_menu_selected;
    public static final int unselectedLabel = R.string.player_menu_unselected;
    public static final int qualityHeader = R.string.player_menu_quality;
    /**
     * Each quality level, auto, low, medium and high, has a label, a title and a description; a
     * level's label and title are one string, while the descriptions are separate strings.
     */
    public static final int qualityAutoLabel = R.string.player_quality_auto;
    public static final int qualityLowLabel = R.string.player_quality_low;
    public static final int qualityMediumLabel = R.string.player_quality_medium;
    public static final int qualityHighLabel = R.string.player_quality_high;
    /**
     * Titles spell the first level Automatic while labels spell it Auto, yet both copy
     * player_quality_auto.
     */
    public static final int qualityAutomaticTitle = R.string.player_quality_auto;
    public static final int qualityLowTitle = R.string.player_quality_low;
    public static final int qualityMediumTitle = R.string.player_quality_medium;
    public static final int qualityHighTitle = R.string.player_quality_high;
    public static final int qualityAutomaticDescription = R.string.player_quality_automatic_description;
    public static final int qualityLowDescription = R.string.player_quality_low_description;
    public static final int qualityMediumDescription = R.string.player_quality_medium_description;
    public static final int qualityHighDescription = R.string.player_quality_high_description;
    /**
     * The announcements cover the controls (play, seek, mute, fullscreen, captions, audio, next
     * episode, subtitles), then live, playback, paused, end of media, buffering and a general
     * update.
     */
    public static final int playPauseAnnouncement = R.string.player_announce_play_pause;
    public static final int seekForwardAnnouncement = R.string.player_announce_seek_forward;
    public static final int seekBackwardAnnouncement = R.string.player_announce_seek_backward;
    public static final int muteAnnouncement = R.string.player_announce_mute;
    public static final int fullscreenAnnouncement = R.string.player_announce_fullscreen;
    public static final int captionsAnnouncement = R.string.player_announce_captions;
    public static final int audioAnnouncement = R.string.player_announce_audio;
    public static final int nextEpisodeAnnouncement = R.string.player_announce_next_episode;
    public static final int subtitlesAnnouncement = R.string.player_announce_subtitles;
    public static final int liveAnnouncement = R.string.player_announce_live;
    public static final int playbackAnnouncement = R.string.player_announce_playback;
    public static final int pausedAnnouncement = R.string.player_announce_paused;
    public static final int endOfMediaAnnouncement = R.string.player_announce_end_of_media;
    public static final int bufferingAnnouncement = R.string.player_announce_buffering;
    public static final int updateAnnouncement = R.string.player_announce_update;
    private VideoResources() {
    }
}
