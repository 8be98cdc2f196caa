package di

import account.MyAccountViewModel
import androidx.fragment.app.FragmentActivity
import com.lannovo.ui.component.ComponentContainer

/**
 * The view models of the other version's screens, made from the container the Application installs.
 */
class ComponentProvider private constructor(private val container: ComponentContainer) {

    fun myAccountViewModel(): MyAccountViewModel = MyAccountViewModel(container.getAuthSession())

    companion object {
        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun from(activity: FragmentActivity): ComponentProvider = ComponentProvider(ComponentContainer.getInstance())
    }
}
