package app.navigation2

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * A screen of the navigation graph and the arguments it opens with; as NavDirections it navigates
 * straight to that destination.
 */
interface NavDestination : NavDirections {
    val destinationId: Int
    override val arguments: Bundle

    override val actionId: Int
        get() = destinationId
}
