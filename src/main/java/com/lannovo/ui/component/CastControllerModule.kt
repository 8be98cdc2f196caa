package com.lannovo.ui.component

import com.google.android.gms.cast.framework.media.uicontroller.UIMediaController

/** The cast controller of one activity (null when it could not be made), for its views. */
class CastControllerModule(val mediaController: UIMediaController?)
