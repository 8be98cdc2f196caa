/*
 * Keeps a captions or descriptive-audio toggle in step with a Cast receiver's active tracks and
 * changes those tracks when tapped. Each status update enables the button unless an ad is playing,
 * and checks it when an active track matches this controller's type and name. A click keeps active
 * tracks of other types, drops those of this type and may add a replacement before sending the new
 * set to setActiveMediaTracks. The click listener is attached only while a session is connected.
 * Sending a request disables the button until the next status update enables it again.
 */
package com.brivevex.cbcapplication.cast;

import android.view.View;

import androidx.annotation.Nullable;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.MediaTrack;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.brivevex.cbcapplication.view.ToggleImageButton;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.cast.framework.CastSession;

/**
 * UI controller for the closed captioning / descriptive audio toggle buttons.
 */
class AccessibilityUIController extends UIController {
    /**
     * Names are compared with exact, case-sensitive equals against the receiver's track names.
     */
    private static final String TRACK_NAME_DESCRIPTIVE_ENGLISH = "English (Descriptive)";
    private static final String TRACK_NAME_ENGLISH = "English";
    static final String ACCESSIBILITY_MESSAGE_CHANNEL = "urn:x-cast:com.cbc.cast.ASSISTED_VIDEO";

    protected final ToggleImageButton button;

    private final ButtonType buttonType;
    /**
     * MediaTrack type this button controls: 1 is TYPE_TEXT for captions and 2 is TYPE_AUDIO for
     * descriptive audio.
     */
    private int trackType;
    private String trackName;

    /**
     * Captions default to text type and "English"; descriptive audio switches to audio type and
     * "English (Descriptive)".
     */
    AccessibilityUIController(ToggleImageButton button, ButtonType buttonType) {
        this.button = button;
        this.buttonType = buttonType;
        trackType = 1;
        trackName = TRACK_NAME_ENGLISH;
        if (buttonType == ButtonType.DESCRIPTIVE_AUDIO) {
            trackType = 2;
            trackName = TRACK_NAME_DESCRIPTIVE_ENGLISH;
        }
    }

    /**
     * Linear search by id; returns null when no track in the list has it.
     */
    private MediaTrack getMediaTrackById(long trackId, List<MediaTrack> mediaTrackList) {
        for (MediaTrack currentTrack : mediaTrackList) {
            if (currentTrack.getId() == trackId) {
                return currentTrack;
            }
        }
        return null;
    }

    private MediaTrack getMediaTrackByTypeAndName(int trackType, String trackName, List<MediaTrack> mediaTrackList) {
        for (MediaTrack currentTrack : mediaTrackList) {
            if (currentTrack.getType() == trackType
                    && currentTrack.getName().equals(trackName)) {
                return currentTrack;
            }
        }
        return null;
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient cast = this.getRemoteMediaClient();
        if (cast == null) {
            // Nothing to do here.
            return;
        }

        MediaStatus mediaStatus = cast.getMediaStatus();
        // Runs before the null checks, so the button is re-enabled after a request even when
        // status or tracks are missing.
        setButtonEnabled(mediaStatus);

        if (mediaStatus == null) {
            return;
        }
        MediaInfo mediaInfo = mediaStatus.getMediaInfo();
        if (mediaInfo == null) {
            return;
        }
        List<MediaTrack> mediaTrackList = mediaInfo.getMediaTracks();
        if (mediaTrackList == null) {
            return;
        }
        // When no tracks are active the method returns early, so the button keeps its previous
        // checked state instead of being unchecked.
        long[] activeMediaTracks = mediaStatus.getActiveTrackIds();
        if (activeMediaTracks == null) {
            // null indicates that no track is active
            return;
        }
        // Example: active ids [3, 7] where 7 is a type-1 track named "English" checks the captions
        // button; ids pointing only at other tracks leave it unchecked.
        boolean buttonChecked = false;
        for (long trackId : activeMediaTracks) {
            MediaTrack mediaTrack = getMediaTrackById(trackId, mediaTrackList);
            if (mediaTrack != null
                    && mediaTrack.getType() == trackType
                    && mediaTrack.getName().equals(trackName)) {
                buttonChecked = true;
                break;
            }
        }
        button.setChecked(buttonChecked);
    }

    @Override
    public void onSendingRemoteMediaRequest() {
        // Blocks repeat taps while a request is in flight; the next status update calls
        // setButtonEnabled again.
        button.setEnabled(false);
    }

    @Override
    public void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        // Taps do nothing unless a session is connected, because the listener is installed here
        // and removed when the session ends.
        button.setOnClickListener(new CustomMessageClickListener());
    }

    @Override
    public void onSessionEnded() {
        super.onSessionEnded();
        button.setOnClickListener(null);
    }

    protected void setButtonEnabled(@Nullable MediaStatus mediaStatus) {
        RemoteMediaClient cast = this.getRemoteMediaClient();
        if (cast != null) {
            // Enabled only when no ad is playing; with no client, the enabled state is left as it
            // was.
            button.setEnabled(!cast.isPlayingAd());
        }
    }

    enum ButtonType {
        CLOSED_CAPTIONING, DESCRIPTIVE_AUDIO
    }

    /**
     * Reads the enclosing controller's trackType, trackName and buttonType to decide which tracks
     * to send.
     */
    class CustomMessageClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            RemoteMediaClient cast = AccessibilityUIController.this.getRemoteMediaClient();
            if (cast == null) {
                // Nothing to do here.
                return;
            }

            MediaStatus mediaStatus = cast.getMediaStatus();
            if (mediaStatus == null) {
                return;
            }
            MediaInfo mediaInfo = mediaStatus.getMediaInfo();
            if (mediaInfo == null) {
                return;
            }
            // Assumes this listener is attached only to a ToggleImageButton.
            ToggleImageButton button = (ToggleImageButton) v;
            List<MediaTrack> mediaTrackList = mediaInfo.getMediaTracks();
            if (mediaTrackList == null) {
                return;
            }
            long[] activeMediaTracks = mediaStatus.getActiveTrackIds();
            if (activeMediaTracks == null) {
                // null indicates that no track is active
                activeMediaTracks = new long[0];
            }
            MediaTrack mediaTrack;

            // remove any tracks of the same type before adding new ones
            List<Long> activeMediaTrackList = new ArrayList<>();

            // Example for captions with active ids [1 video, 5 English audio, 7 English text]: 1
            // and 5 are kept and 7 is dropped. Ids not found in the media's track list are dropped
            // too.
            for (long trackId : activeMediaTracks) {
                mediaTrack = getMediaTrackById(trackId, mediaTrackList);
                if (mediaTrack != null && mediaTrack.getType() != AccessibilityUIController.this.trackType) {
                    activeMediaTrackList.add(trackId);
                }
            }

            // When the button reads checked, captions end with no text track, while descriptive
            // audio falls back to the plain English audio track. When unchecked, the track named
            // for this button is added.
            if (button.isChecked()) {
                if (AccessibilityUIController.this.buttonType == ButtonType.DESCRIPTIVE_AUDIO) {
                    mediaTrack = getMediaTrackByTypeAndName(
                            AccessibilityUIController.this.trackType,
                            TRACK_NAME_ENGLISH, mediaTrackList
                    );
                    if (mediaTrack != null) {
                        activeMediaTrackList.add(mediaTrack.getId());
                    }
                }
            } else {
                mediaTrack = getMediaTrackByTypeAndName(
                        AccessibilityUIController.this.trackType,
                        AccessibilityUIController.this.trackName,
                        mediaTrackList
                );
                if (mediaTrack != null) {
                    activeMediaTrackList.add(mediaTrack.getId());
                }
            }

            // Converts the boxed list to the long array that setActiveMediaTracks takes.
            long[] activeTrackIds = new long[activeMediaTrackList.size()];
            for (int i = 0; i < activeMediaTrackList.size(); i++) {
                activeTrackIds[i] = activeMediaTrackList.get(i);
            }

            cast.setActiveMediaTracks(activeTrackIds);
        }
    }
}
