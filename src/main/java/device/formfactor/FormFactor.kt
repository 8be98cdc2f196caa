package device.formfactor

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration

/**
 * The device's form factor: mobile (a phone or tablet) unless the device runs in television mode.
 */
class FormFactor(context: Context) {
    val isMobile: Boolean =
        (context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager).currentModeType != Configuration.UI_MODE_TYPE_TELEVISION
}
