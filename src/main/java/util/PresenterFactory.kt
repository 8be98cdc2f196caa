package util

import androidx.lifecycle.ViewModelStoreOwner

/** Keeps a screen's presenter across configuration changes (Pair2's store). */
object PresenterFactory {

    @JvmStatic
    fun <P : Any> create(owner: ViewModelStoreOwner, factory: () -> P, type: Class<out P>): P = Pair2.obtain(owner, factory, type)
}
