/*
 * Gives every subclass a coroutine scope backed by MainScope, so launch runs on the main
 * dispatcher, plus a shared loading flag for binding.
 */
package app.authentication.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlin.coroutines.CoroutineContext

abstract class BaseViewModel : ViewModel(), CoroutineScope {
    private val scope = MainScope()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    val loading = MutableLiveData(false)
}
