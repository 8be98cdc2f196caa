/*
 * Collects navigation options in its own fields and hands them to a wrapped NavOptions.Builder
 * only when build() runs. Animations are the exception, since anim writes them straight into the
 * wrapped builder. setPopUpToId resets the inclusive flag, so popUpTo sets it afterwards from its
 * block, together with save-state. In build(), a non-null pop-up route takes precedence over the
 * numeric id.
 */
package app.navigation2

import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptions
import androidx.navigation.PopUpToBuilder

class NavOptionsBuilder {

    private val builder = NavOptions.Builder()

    private var restoreState = false

    private var launchSingleTop = false

    private var popUpToRoute: String? = null

    private var popUpToInclusive = false

    private var popUpToSaveState = false

    /**
     * -1 is the starting value when no pop-up id has been set, and build() passes it to setPopUpTo
     * unchanged in that case.
     */
    private var popUpToId = -1

    private fun setPopUpToRoute(value: String?) {
        value?.let {
            require(it.isNotBlank()) { "Cannot pop up to an empty route" }
            popUpToRoute = it
            popUpToInclusive = false
        }
    }

    fun popUpTo(id: Int, popUpToBuilder: PopUpToBuilder.() -> Unit) {
        setPopUpToId(id)
        setPopUpToRoute(null)
        val popUpToOptions = PopUpToBuilder().apply(popUpToBuilder)
        this.popUpToInclusive = popUpToOptions.inclusive
        this.popUpToSaveState = popUpToOptions.saveState
    }

    fun anim(animBuilder: AnimBuilder.() -> Unit) {
        val anim = AnimBuilder().apply(animBuilder)
        builder.setEnterAnim(anim.enter)
            .setExitAnim(anim.exit)
            .setPopEnterAnim(anim.popEnter)
            .setPopExitAnim(anim.popExit)
    }

    fun setRestoreState(value: Boolean) {
        restoreState = value
    }

    fun setPopUpToId(value: Int) {
        popUpToId = value
        popUpToInclusive = false
    }

    fun build(): NavOptions {
        builder.setRestoreState(restoreState)
        builder.setLaunchSingleTop(launchSingleTop)
        this.popUpToRoute?.let {
            builder.setPopUpTo(it, popUpToInclusive, popUpToSaveState)
        } ?: kotlin.run {
            builder.setPopUpTo(popUpToId, popUpToInclusive, popUpToSaveState)
        }
        return builder.build()
    }
}
