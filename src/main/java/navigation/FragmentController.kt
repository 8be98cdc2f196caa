package navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

/** A screen's way back in the navigation graph that holds it. */
class FragmentController(private val navController: NavController) {
    fun navigateBack() {
        navController.popBackStack()
    }
}

fun findController(fragment: Fragment) = FragmentController(NavHostFragment.findNavController(fragment))
