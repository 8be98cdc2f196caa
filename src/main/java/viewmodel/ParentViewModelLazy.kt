package viewmodel

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * The view model [viewModelClass] of the nearest parent of [fragment] that is a [parentClass], from that parent's
 * store and factory ([factory] when given), so a part of a screen shares the screen's view model.
 */
class ParentViewModelLazy<VM : ViewModel>(
    private val fragment: Fragment,
    private val viewModelClass: KClass<VM>,
    private val parentClass: KClass<out Fragment>,
    private val factory: ViewModelProvider.Factory?,
) : Lazy<VM> {

    private var cached: VM? = null

    override val value: VM
        get() = cached ?: run {
            var parent = fragment.requireParentFragment()
            while (!parentClass.isInstance(parent)) parent = parent.requireParentFragment()
            ViewModelProvider(parent.viewModelStore, factory ?: parent.defaultViewModelProviderFactory)[viewModelClass.java]
                .also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
