/*
 * On each media-status update, tells the callback whether the remote client is casting media that
 * the cast provider matches to this page item; when the session ends it reports false.
 */
package com.brivevex.cbcapplication.cast

import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.lannovo.ui.cast.isCasting
import page.PageItem

/**
 * A child of [UIController] that updates a callback on its [PageItem]'s cast status.
 */
class AssetCastUIController(
        val pageItem: PageItem,
        val castProvider: CbcCastProvider,
        val callback: CastUICallback) : UIController() {

    override fun onMediaStatusUpdated() {
        super.onMediaStatusUpdated()

        val client = remoteMediaClient

        // A null client, a client that is not casting, or another item's media all give false, so
        // each update reports a value.
        if(client != null && client.isCasting() && castProvider.pageItemMatchesMediaStatus(pageItem, client.mediaStatus)) {
            callback.onCastStatusUpdate(true)
        } else {
            callback.onCastStatusUpdate(false)
        }
    }

    override fun onSessionEnded() {
        super.onSessionEnded()
        callback.onCastStatusUpdate(false)
    }

    interface CastUICallback {
        fun onCastStatusUpdate(isCasting: Boolean)
    }
}
