/*
 * Shows a full-screen controller for media playing on a Cast receiver and closes itself when the
 * session or the media goes away. onCreate looks up the shared SessionManager, inflates the
 * layout, caches the views and calls bindMetadata. bindMetadata reads the current
 * RemoteMediaClient's MediaInfo to set the titles and decide which position, duration, seek and
 * live views show, and on its first successful run it creates the UIMediaController. That
 * controller drives the seek bar, text, artwork and button controllers and forwards status changes
 * to MediaClientListener, which refreshes the status text or finishes the activity. onResume
 * registers the session-end and chain-play listeners and onPause removes them, so those callbacks
 * only reach the activity while it is resumed.
 */
package com.brivevex.cbcapplication.cast;

import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import ca.cbc.android.cbctv.R;

import com.google.android.gms.cast.MediaInfo;
import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController;
import com.lannovo.ui.component.ComponentContainer;
import com.brivevex.cbcapplication.ImageLoader;
import com.brivevex.cbcapplication.view.ToggleImageButton;
import com.lannovo.ui.cast.CastHelper;
import com.lannovo.ui.cast.CastQueueManager;

import content.PlayableItem;
import page.PageItem;

import logging.Logger;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.cast.MediaMetadata;

import com.google.android.gms.cast.framework.CastButtonFactory;
import com.google.android.gms.cast.framework.CastContext;
import com.google.android.gms.cast.framework.CastSession;
import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.SessionManager;
import com.google.android.gms.cast.framework.SessionManagerListener;

public class CbcExpandedCastControllerActivity extends AppCompatActivity implements CastQueueManager.CastChainPlayListener {
    /**
     * Kept as one instance so the same reference is passed to addSessionManagerListener in
     * onResume and to removeSessionManagerListener in onPause; a fresh object on removal would
     * leave the first one registered.
     */
    private FinishSessionManagerListener finishListener = new FinishSessionManagerListener();
    SessionManager sessionManager;
    /**
     * Handed to the UIMediaController as its post listener, so status and metadata callbacks reach
     * this activity after the bound UI controllers have updated.
     */
    private RemoteMediaClient.Listener mediaListener = new MediaClientListener();
    /**
     * Stays null until bindMetadata first finds media, so views are bound at most once; onDestroy
     * disposes it only if it was created.
     */
    UIMediaController mediaController;
    private TextView status;
    private TextView title;
    private TextView subtitle;
    private View backButton;
    private TextView startText;
    private TextView endText;
    private SeekBar seekBar;
    private ProgressBar loadingIndicator;
    private CastingChainPlayIndicator castingChainPlayIndicator;
    private ImageView liveStreamIndicator;
    private ToggleImageButton descriptiveAudioButton;
    private ToggleImageButton closedCaptioningButton;
    /**
     * Theme resource for the borderless ripple background, or 0 when the theme does not define the
     * attribute; every button set-up method applies it.
     */
    private int selectableItemBgResId;
    private int colorControlActivated;

    /**
     * Filled by ComponentContainer in onCreate; used to register for chain-play callbacks and to
     * carry the dictated flag between preloads.
     */
    @Inject
    CastQueueManager castQueueManager;

    @Inject
    ImageLoader loader;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before bindMetadata, because that path builds
        // CbcImageUIController with the injected loader.
        ComponentContainer.getInstance().inject(this);

        // If getCurrentCastSession() is null, finish() is requested, but onCreate still runs to the end, so everything
        // below must cope with having no session.
        sessionManager = CastContext.getSharedInstance(this).getSessionManager();
        if (sessionManager.getCurrentCastSession() == null) {
            finish();
        }

        // The immersive flags are applied before the layout is inflated.
        setUpImmersiveWindowing();
        setContentView(R.layout.expanded_cast_controller);

        if (!getResources().getBoolean(R.bool.is_tablet)) {
            //don't allow the player to orient in landscape mode
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        status = (TextView) findViewById(R.id.status_text);
        title = (TextView) findViewById(R.id.cast_content_title);
        subtitle = (TextView) findViewById(R.id.cast_content_subtitle);
        backButton = findViewById(R.id.cast_expanded_controller_down_chevron);

        startText = (TextView) findViewById(R.id.start_text);
        endText = (TextView) findViewById(R.id.end_text);
        seekBar = (SeekBar) findViewById(R.id.seek_bar);
        seekBar.setContentDescription(getString(R.string.content_description_cast_seekbar));
        loadingIndicator = (ProgressBar) findViewById(R.id.loading_indicator);
        castingChainPlayIndicator = (CastingChainPlayIndicator) findViewById(R.id.chain_play_indicator);

        liveStreamIndicator = (ImageView) findViewById(R.id.live_stream_indicator);

        // The two accessibility toggles are looked up inside the controls container rather than
        // the whole window.
        View bottomControlsView = findViewById(R.id.controllers);
        descriptiveAudioButton = bottomControlsView.findViewById(R.id.descriptive_audio_button);
        closedCaptioningButton = bottomControlsView.findViewById(R.id.closed_captioning_button);

        // getResourceId indexes follow the order of this attribute array: 0 is the ripple
        // background, 1 the activated control colour, each falling back to 0 when unresolved.
        TypedArray attrs = obtainStyledAttributes(new int [] {
                R.attr.selectableItemBackgroundBorderless,
                R.attr.colorControlActivated
        });
        selectableItemBgResId = attrs.getResourceId(0, 0);
        colorControlActivated = attrs.getResourceId(1, 0);
        attrs.recycle();

        // bindMetadata needs every cached view and selectableItemBgResId above; with no connected
        // session it returns without touching anything.
        bindMetadata();
        bindBackButton();
        bindStatusText();

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.cast, menu);
        CastButtonFactory.setUpMediaRouteButton(this, menu, R.id.mediaRouteMenuItem);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // mediaController is null when no media was ever found, so there is nothing to dispose in
        // that case.
        if (mediaController != null) {
            mediaController.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The session check after registering catches a session that ended while the activity was
        // paused, because onSessionEnded is not delivered while the listener is removed.
        sessionManager.addSessionManagerListener(finishListener, CastSession.class);
        Session session = (CastContext.getSharedInstance(this)).getSessionManager().getCurrentSession();
        // finish() is called when there is no session, or when it is neither connected nor connecting.
        if (session == null || ((!session.isConnected()) && (!session.isConnecting()))) {
            finish();
        }
        castQueueManager.addCastChainPlayListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        sessionManager.removeSessionManagerListener(finishListener, CastSession.class);
        castQueueManager.removeCastChainPlayListener(this);
    }

    /**
     * The down chevron behaves exactly like the system back button.
     */
    private void bindBackButton() {
        backButton.setBackgroundResource(selectableItemBgResId);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Runs from onCreate and on every metadata update; with no connected client or no media it
     * returns early and leaves the views as they were. A live stream's custom data may carry the
     * isOlympicsLiveEvent flag, which turns on the seek bar and the live indicator.
     */
    private void bindMetadata() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        if (remoteMediaClient != null) {
            if (!CastHelper.hasMedia(remoteMediaClient)) {
                return;
            }
            MediaInfo mediaInfo = remoteMediaClient.getMediaInfo();
            if (mediaInfo != null) {
                MediaMetadata metadata = mediaInfo.getMetadata();
                boolean isLiveStream = remoteMediaClient.isLiveStream();
                boolean isOaksLiveStream = false;
                if (isLiveStream) {
                    JSONObject customData = mediaInfo.getCustomData();
                    if (customData != null) {
                        try {
                            isOaksLiveStream = customData.getBoolean("isOlympicsLiveEvent");
                        } catch (JSONException e) {
                            // a missing flag means this is not an Olympics live event
                        }
                    }
                }
                // Traced cases: on-demand gives true; live without the flag gives false; live with
                // the flag gives true.
                boolean needSeekBar = !(isLiveStream && !isOaksLiveStream);
                if (metadata != null) {
                    // Live streams show the item title, on-demand media shows the series title;
                    // the subtitle comes from CastUtils in both cases.
                    if (isLiveStream) {
                        title.setText(metadata.getString(MediaMetadata.KEY_TITLE));
                    } else {
                        title.setText(metadata.getString(MediaMetadata.KEY_SERIES_TITLE));
                    }
                    subtitle.setText(CastUtils.getSubtitle(this, mediaInfo));
                }
                // Only the first call does anything, so the live state seen then decides for good
                // whether endText is bound to the duration.
                initMediaController(isLiveStream);

                // Example: for a live stream with the flag set, start and end texts are invisible
                // while the seek bar and live indicator are visible; for a plain live stream all
                // four are invisible.
                startText.setVisibility(isLiveStream ? View.INVISIBLE : View.VISIBLE);
                endText.setVisibility(isLiveStream ? View.INVISIBLE : View.VISIBLE);
                seekBar.setVisibility(needSeekBar ? View.VISIBLE : View.INVISIBLE);
                liveStreamIndicator.setVisibility(isOaksLiveStream ? View.VISIBLE : View.INVISIBLE);
                // Initial enabled state from CastHelper; the accessibility UI controllers bound
                // later may change it on status updates.
                descriptiveAudioButton.setEnabled(CastHelper.hasDescriptiveAudio(mediaInfo));
                closedCaptioningButton.setEnabled(CastHelper.hasClosedCaptions(mediaInfo));

            }
        }
    }

    private void bindStatusText() {
        status.setText(CastHelper.getStatusText(this));
    }

    /**
     * Returns null unless the current Cast session exists and is connected; callers treat null as
     * having no media.
     */
    private RemoteMediaClient getRemoteMediaClient() {
        CastSession castSession = sessionManager.getCurrentCastSession();
        if (castSession != null && castSession.isConnected()) {
            return castSession.getRemoteMediaClient();
        }
        return null;
    }

    private void initMediaController(boolean isLiveStream) {
        if (mediaController == null) {
            Logger.log("Initializing media controller");
            mediaController = new UIMediaController(this);
            mediaController.setPostRemoteMediaClientListener(mediaListener);
            // The position text is refreshed every 1000 ms.
            mediaController.bindTextViewToStreamPosition(startText, true, 1000);
            // For live streams endText is left unbound, and bindMetadata keeps it invisible.
            if (!isLiveStream) {
                mediaController.bindTextViewToStreamDuration(endText);
            }
            mediaController.bindSeekBar(seekBar);
            mediaController.bindViewToLoadingIndicator(loadingIndicator);

            // Artwork is only wired when the layout has content_image; the placeholder view may be
            // missing, which CbcImageUIController tolerates.
            ImageView imageView = (ImageView) findViewById(R.id.content_image);
            View placeholderView = findViewById(R.id.background_place_holder_image_view);
            if (imageView != null) {
                CbcImageUIController imageController = new CbcImageUIController(imageView, loader, placeholderView);
                mediaController.bindViewToUIController(imageView, imageController);
            }

            // The seek-bar controls container is bound to its own UI controller; the layout
            // listener below also resizes it.
            View view = findViewById(R.id.seek_bar_controls);
            AdProgressHidingUIController controlsController = new AdProgressHidingUIController(view);
            mediaController.bindViewToUIController(view, controlsController);

            // On each layout pass of the closed-captioning button, the container width is set to
            // span from the left edge of the descriptive-audio button to the right edge of the
            // closed-captioning button. Example: audio button at x=40, captioning button at x=600
            // and 48 px wide gives 600 + 48 - 40 = 608 px.
            closedCaptioningButton.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    int[] ccLocation = new int[2];
                    int[] audioLocation = new int[2];
                    descriptiveAudioButton.getLocationInWindow(audioLocation);
                    closedCaptioningButton.getLocationInWindow(ccLocation);

                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = (ccLocation[0] + (right - left)) - audioLocation[0];
                    view.setLayoutParams(params);
                }
            });

            // Each button set-up binds its view to the same mediaController, so all of them follow
            // its session and status callbacks.
            setUpDescriptiveAudio(descriptiveAudioButton, mediaController);
            setUpRewind30Seconds((ImageView)findViewById(R.id.rewind_30_button), seekBar, startText, mediaController);
            setUpPlayPauseToggle((ImageView)findViewById(R.id.play_pause_button), mediaController);
            setUpStopButton((ImageView)findViewById(R.id.stop_button), mediaController);
            setUpClosedCaptionsButton(closedCaptioningButton, mediaController);
        }
    }

    private void setUpClosedCaptionsButton(ToggleImageButton button, UIMediaController mediaController) {
        button.setBackgroundResource(selectableItemBgResId);
        button.setContentDescription(getString(R.string.content_description_cast_cc_btn));
        AccessibilityUIController uiController = new AccessibilityUIController(button, AccessibilityUIController.ButtonType.CLOSED_CAPTIONING);
        mediaController.bindViewToUIController(button, uiController);
    }

    private void setUpDescriptiveAudio(ToggleImageButton button, UIMediaController mediaController) {
        button.setBackgroundResource(selectableItemBgResId);
        button.setContentDescription(getString(R.string.content_description_descriptive_audio_btn));
        DescriptiveAudioUIController uiController = new DescriptiveAudioUIController(button);
        mediaController.bindViewToUIController(button, uiController);
    }

    /**
     * ORs the fullscreen, layout-fullscreen and sticky-immersive flags onto the current ones, so
     * flags already set are kept, and makes the status bar translucent.
     */
    private void setUpImmersiveWindowing() {
        int uiFlags = getWindow().getDecorView().getSystemUiVisibility();
        uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiFlags |= View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);


        getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }

    /**
     * The play drawable is set up front so the button shows an image before the first status
     * arrives; afterwards the controller swaps between play and pause.
     */
    private void setUpPlayPauseToggle(ImageView view, UIMediaController mediaController) {
        view.setBackgroundResource(selectableItemBgResId);

        Drawable pauseDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.pause_button, getTheme());
        Drawable playDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.play_button, getTheme());
        view.setImageDrawable(playDrawable);
        mediaController.bindImageViewToPlayPauseToggle(view, playDrawable, pauseDrawable, null, null, false);
    }

    /**
     * The rewind controller is also given the seek bar and position text so it can move them
     * locally as soon as it sends a seek.
     */
    private void setUpRewind30Seconds(ImageView view, SeekBar seekBar, TextView streamPosition, UIMediaController mediaController) {
        view.setBackgroundResource(selectableItemBgResId);
        Drawable rewind30 = ResourcesCompat.getDrawable(getResources(), R.drawable.cast_rewind_30, getTheme());
        view.setImageDrawable(rewind30);
        view.setContentDescription(getResources().getString(R.string.cast_rewind_30));

        CbcRewindUIController uiController = new CbcRewindUIController(view, seekBar, streamPosition);
        mediaController.bindViewToUIController(view, uiController);
    }

    /**
     * The stop button's behaviour comes entirely from StopUIController.
     */
    private void setUpStopButton(ImageView view, UIMediaController mediaController) {
        view.setBackgroundResource(selectableItemBgResId);
        view.setContentDescription(getString(R.string.content_description_cast_stop));
        view.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.cast_stop, getTheme()));

        StopUIController stopController = new StopUIController(view);
        mediaController.bindViewToUIController(view, stopController);
    }

    /**
     * For a preloaded item the chain-play indicator's subtitle and gated state are set before it
     * animates in; the value animateIn returns is stored back as the dictated flag, so the next
     * preload sees it. A null item hides the indicator.
     */
    @Override
    public void onItemPreloaded(PlayableItem playableItem, PageItem nextPageItem) {
        if (playableItem != null) {
            castingChainPlayIndicator.setSubtitleText(this, playableItem);
            castingChainPlayIndicator.setNextItemIsGated(playableItem, nextPageItem);

            boolean anotherItemCameInToPlay = castingChainPlayIndicator.animateIn(this, playableItem, castQueueManager.getHasBeenDictated());

            castQueueManager.setHasBeenDictated(anotherItemCameInToPlay);
        } else {
            castingChainPlayIndicator.setVisibility(View.GONE);
        }
    }

    /**
     * Receives post-update callbacks from the UIMediaController; only status and metadata changes
     * are acted on.
     */
    private class MediaClientListener implements RemoteMediaClient.Listener {
        @Override
        public void onStatusUpdated() {
            RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
            if (remoteMediaClient != null) {
                if (CastHelper.hasMedia(remoteMediaClient)) {
                    bindStatusText();
                }

                // an idle or unknown player without an idle reason keeps the controller open
                MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
                if (mediaStatus != null) {
                    int playerState = mediaStatus.getPlayerState();
                    int idleReason = mediaStatus.getIdleReason();

                    if (playerState == MediaStatus.PLAYER_STATE_IDLE || playerState == MediaStatus.PLAYER_STATE_UNKNOWN) {
                        if (idleReason == MediaStatus.IDLE_REASON_NONE) {
                            return;
                        }
                    }
                }
            }

            // Reached with no client, a null status or any other player state; the activity closes
            // only when there is no client or no media.
            if (remoteMediaClient == null || !CastHelper.hasMedia(remoteMediaClient)) {
                finish();
            }
        }

        @Override
        public void onMetadataUpdated() {
            Logger.log("onMetadataUpdated");
            bindMetadata();
        }

        /**
         * Queue, preload, request and ad-break callbacks are not used here.
         */
        @Override
        public void onQueueStatusUpdated() {}

        @Override
        public void onPreloadStatusUpdated() {}

        @Override
        public void onSendingRemoteMediaRequest() {}

        @Override
        public void onAdBreakStatusUpdated() {}
    }

    /**
     * Only onSessionEnded acts; the other session callbacks are empty overrides required by the
     * interface.
     */
    private class FinishSessionManagerListener implements SessionManagerListener<CastSession> {
        @Override
        public void onSessionEnded(CastSession session, int error) {
            finish();
        }

        @Override
        public void onSessionResumed(CastSession session, boolean wasSuspended) {}
        @Override
        public void onSessionResumeFailed(CastSession session, int error) {}
        @Override
        public void onSessionStarted(CastSession session, String sessionId) {}
        @Override
        public void onSessionStartFailed(CastSession session, int error) {}
        @Override
        public void onSessionStarting(CastSession session) {}
        @Override
        public void onSessionEnding(CastSession session) {}
        @Override
        public void onSessionResuming(CastSession session, String sessionId) {}
        @Override
        public void onSessionSuspended(CastSession session, int reason) {}
    }
}
