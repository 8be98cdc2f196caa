/*
 * Toggles a casting overlay on one listed item. On each media status update it shows the overlay
 * when the client is casting and the page matcher says the current media belongs to this item's
 * page. updateViewModel swaps the item and re-evaluates at once only while a session is connected,
 * and a session ending always hides the overlay.
 */
package com.brivevex.cbcapplication.cast;

import content.SearchResultItem;

import com.google.android.gms.cast.MediaStatus;
import com.google.android.gms.cast.framework.media.RemoteMediaClient;
import com.google.android.gms.cast.framework.media.uicontroller.UIController;
import com.lannovo.ui.cast.CastHelper;
import com.lannovo.ui.component.ComponentContainer;

import com.google.android.gms.cast.framework.CastSession;

public class CastableItemUIController extends UIController {
    private final CastableView view;
    private SearchResultItem viewModel;
    /**
     * Lets updateViewModel know whether a status check is meaningful right now.
     */
    private boolean sessionConnected = false;

    public CastableItemUIController(CastableView view, SearchResultItem viewModel) {
        this.view = view;
        this.viewModel = viewModel;
    }

    @Override
    public void onMediaStatusUpdated() {
        RemoteMediaClient remoteMediaClient = getRemoteMediaClient();
        // With no client the overlay is left as it was.
        if (remoteMediaClient != null) {
            MediaStatus mediaStatus = remoteMediaClient.getMediaStatus();
            // The page matcher is consulted only when casting is active, because &&
            // short-circuits.
            boolean shouldBeCasting = CastHelper.isCasting(remoteMediaClient) && ComponentContainer.getInstance()
                    .getPageMatcher()
                    .pageItemMatchesMediaStatus(viewModel.getPage(), mediaStatus);
            view.setShowCastingOverlay(shouldBeCasting);
        }
    }

    @Override
    public void onSessionConnected(CastSession castSession) {
        super.onSessionConnected(castSession);
        sessionConnected = true;
    }

    @Override
    public void onSessionEnded() {
        super.onSessionEnded();
        sessionConnected = false;
        // Forced off so the overlay does not stay visible after the session ends.
        view.setShowCastingOverlay(false);
    }

    public void updateViewModel(SearchResultItem viewModel) {
        // The new item takes effect on the next status update, or immediately when a session is
        // connected.
        this.viewModel = viewModel;

        if (sessionConnected) {
            onMediaStatusUpdated();
        }
    }

    public interface CastableView {
        void setShowCastingOverlay(boolean isPlaying);
    }
}
