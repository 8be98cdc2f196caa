package util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

/**
 * Keeps the other version's screen presenters across configuration changes: one presenter of each
 * class per screen, made by the factory the first time it is asked for.
 */
object Pair2 {

    @JvmStatic
    fun <P : Any> obtain(owner: ViewModelStoreOwner, factory: () -> P, type: Class<out P>): P {
        val holder = ViewModelProvider(owner)[PresenterHolder::class.java]
        @Suppress("UNCHECKED_CAST")
        return holder.presenters.getOrPut(type) { factory() } as P
    }

    class PresenterHolder : ViewModel() {
        val presenters = HashMap<Class<*>, Any>()
    }
}
