/*
 * On each status update, reports the identifier read from the cast media's custom data while the
 * client is casting; null means nothing is casting or the session has ended.
 */
package com.brivevex.cbcapplication.cast

import com.google.android.gms.cast.framework.media.uicontroller.UIController
import com.lannovo.ui.cast.isCasting
import org.json.JSONException

class AssetItemCastUIController(
        val castProvider: CbcCastProvider,
        val callback: CastUICallback) : UIController() {

    override fun onMediaStatusUpdated() {
        super.onMediaStatusUpdated()
        val client = remoteMediaClient
        // A missing identifier key throws JSONException, which becomes null so the update still
        // reaches the callback.
        val currentItemId = try {
            client?.mediaInfo?.customData?.getString("identifier")
        } catch (e: JSONException) {
            null
        }
        if(client != null && client.isCasting()) {
            callback.onCastStatusUpdate(currentItemId)
        } else {
            callback.onCastStatusUpdate(null)
        }
    }

    override fun onSessionEnded() {
        super.onSessionEnded()
        callback.onCastStatusUpdate(null)
    }

    interface CastUICallback {
        fun onCastStatusUpdate(castingItemId: String?)
    }
}
