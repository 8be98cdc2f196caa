package com.lannovo.ui.component

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

/**
 * What a page activity hands its views under the system service name "ActivityComponent": its
 * cast controller.
 */
class ActivityComponent(private val module: CastControllerModule) {

    fun getMediaController(): UIMediaController? = module.mediaController
}
