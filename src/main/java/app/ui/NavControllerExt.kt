/*
 * Adds NavController helpers: a navigate that logs failures instead of throwing, a pop back to the
 * home destination, and a loop that keeps popping while a destination is still found on the back
 * stack.
 */
package app.ui

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import app.logging2.Logger
import app.databinding3.ViewIds

fun NavController.navigateSafely(
    resId: Int, args: Bundle? = null, navOptions: NavOptions? = null,
    navigatorExtras: Navigator.Extras? = null, logger: Logger
) {
    val tag = "NavController"
    try {
        // An IllegalStateException or IllegalArgumentException is logged and swallowed, so the
        // caller sees no failure; other exceptions still propagate.
        navigate(resId, args, navOptions, navigatorExtras)
    } catch (e: IllegalStateException) { //thrown if the navController fails to navigate to the destination
        logger.logError(tag, e)
    } catch (e: IllegalArgumentException) {
        logger.logError(tag, e)
    }
}

fun NavController.popToHome() {
    // Pops down to home but keeps home itself on the stack.
    popBackStack(ViewIds.home, false)
}

fun NavController.popBackStackUntil(destination: Int?, inclusive: Boolean): Boolean {
    var popped: Boolean
    var poppedAny = false
    do {
        // A null destination stops at once and returns false. With inclusive true, each pass
        // removes the topmost instance, so two instances on the stack are both popped and true is
        // returned.
        popped = destination != null && popBackStack(destination, inclusive)
        poppedAny = poppedAny || popped
    } while (popped)

    return poppedAny
}
