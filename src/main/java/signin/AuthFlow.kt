package signin

import android.app.Activity
import com.lannovo.ui.component.ComponentContainer

/** The sign-in flow the e-mail form hands over to: the program's own sign-in, whose result comes back to the form. */
object AuthFlow {

    const val REQUEST_CODE = 7001

    @JvmStatic
    fun start(activity: Activity) {
        activity.startActivityForResult(ComponentContainer.getInstance().getRouter().getSignInIntent(activity, false), REQUEST_CODE)
    }
}
