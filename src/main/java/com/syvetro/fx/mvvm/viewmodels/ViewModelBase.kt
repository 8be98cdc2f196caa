package com.syvetro.fx.mvvm.viewmodels

import android.os.Bundle
import androidx.databinding.BaseObservable
import viewutils.uniqueId

/**
 * Base of the screens' view models. The fragment that shows one drives its lifecycle (create,
 * attach, detach, destroy) and keeps it in the view-model cache under its unique id. It is observable, so a
 * binding that registers it is told of its property changes.
 */
abstract class ViewModelBase : BaseObservable() {

    fun getUniqueId(): String = uniqueId()

    open fun onCreate(args: Bundle) = Unit

    open fun onAttach() = Unit

    open fun onDetach() = Unit

    open fun onDestroy() = Unit

    /** True when the view model consumed the back press. */
    open fun handleBack(): Boolean = false
}
