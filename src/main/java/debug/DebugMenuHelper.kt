package debug

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import com.brivevex.cbcapplication.view.debugMenu.DebugMenuActivity
import features.EasterEggFeature
import tv.tou.android.shared.views.EasterEggFragmentActivityTv

/**
 * The other version's debug menu on TV, answered with the program's own: while enabled, a press and
 * release of the menu key opens the easter egg screen, as MainActivityTv does, and only where the
 * easter egg feature is on. On the phone, its my-account screen opens the other version's debug menu.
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

    /** The phone's debug menu (the other version's DebugMenuActivity), where the easter egg feature is on. */
    fun openDebugMenu(activity: Activity) {
        if (easterEggFeature.isEnabled()) {
            activity.startActivity(Intent(activity, DebugMenuActivity::class.java))
        }
    }

    fun onKeyUp(keyCode: Int, activity: Activity) {
        val pressed = menuKeyDown && keyCode == KeyEvent.KEYCODE_MENU
        menuKeyDown = false
        if (pressed && enabled && easterEggFeature.isEnabled()) {
            activity.startActivity(Intent(activity, EasterEggFragmentActivityTv::class.java))
        }
    }
}
