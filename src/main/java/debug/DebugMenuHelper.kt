package debug

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import features.EasterEggFeature
import tv.tou.android.shared.views.EasterEggFragmentActivityTv

/**
 * The other version's debug menu on TV, answered with the program's own: while enabled, a press and
 * release of the menu key opens the easter egg screen, as MainActivityTv does, and only where the
 * easter egg feature is on.
 */
class DebugMenuHelper(private val easterEggFeature: EasterEggFeature) {

    private var enabled = false
    private var menuKeyDown = false

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun onKeyDown(keyCode: Int) {
        menuKeyDown = keyCode == KeyEvent.KEYCODE_MENU
    }

    fun onKeyUp(keyCode: Int, activity: Activity) {
        val pressed = menuKeyDown && keyCode == KeyEvent.KEYCODE_MENU
        menuKeyDown = false
        if (pressed && enabled && easterEggFeature.isEnabled()) {
            activity.startActivity(Intent(activity, EasterEggFragmentActivityTv::class.java))
        }
    }
}
