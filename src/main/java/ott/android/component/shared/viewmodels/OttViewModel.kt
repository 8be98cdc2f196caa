/*
 * Base for view models that run their own coroutines on the main thread and keep disposables tied
 * to detach and destroy. Each lifecycle call is passed on to child view models. Services are taken
 * from the application's dependency graph at construction, and the tablet flag is set once from
 * the device configuration.
 */
package ott.android.component.shared.viewmodels

import android.content.Context
import android.os.Bundle
import androidx.databinding.ObservableBoolean
import com.syvetro.fx.mvvm.viewmodels.ViewModelBase
import app.config2.DeviceTypeProvider
import dagger.hilt.android.EntryPointAccessors
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import lifecycle.Disposable
import app.logging2.Logger
import navigation.Navigator
import app.resources.ResourceProvider

abstract class OttViewModel(context: Context) : ViewModelBase(), CoroutineScope {

    val isTablet = ObservableBoolean()

    /**
     * With a SupervisorJob, one failed coroutine does not cancel the others. Cancelling the job in
     * onDestroy ends every coroutine in this scope.
     */
    private val coroutineJob = SupervisorJob()
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main + coroutineJob

    // Services
    val resourceService: ResourceProvider
    protected val logger: Logger
    protected val deviceConfigurationService: DeviceTypeProvider
    protected val navigationService: Navigator

    val disposeOnDetach = mutableListOf<Disposable>()
    val disposeOnDestroy = mutableListOf<Disposable>()

    /** View models shown inside this one's screen: each lifecycle call is passed on to them in the order they were added. */
    private val childViewModels = mutableListOf<ViewModelBase>()

    /**
     * Returns the child so it can be assigned inline. A child added twice receives each call
     * twice, and a child added after onCreate never gets that call.
     */
    fun <T : ViewModelBase> addChildViewModel(child: T): T = child.also { childViewModels.add(it) }

    override fun onCreate(args: Bundle) {
        super.onCreate(args)
        // Children start after this model's own onCreate and are detached or destroyed before its
        // super call.
        childViewModels.forEach { it.onCreate(args) }
    }

    override fun onAttach() {
        super.onAttach()
        childViewModels.forEach { it.onAttach() }
    }

    init {
        // Services are resolved from the application's graph in the base init, which runs before subclass initializers, so
        // subclasses can use them during their own construction.
        val services = EntryPointAccessors.fromApplication(context, ViewModelServices::class.java)
        resourceService = services.resourceService
        logger = services.logger
        deviceConfigurationService = services.deviceConfigurationService
        navigationService = services.navigationService

        isTablet.set(deviceConfigurationService.isTabletDevice)
    }

    override fun onDestroy() {
        // The list is cleared after disposing, so a repeated onDestroy does not dispose anything
        // twice.
        disposeOnDestroy.apply {
            forEach { it.dispose() }
            clear()
        }

        coroutineJob.cancel()

        childViewModels.forEach { it.onDestroy() }
        super.onDestroy()
    }

    override fun onDetach() {
        disposeOnDetach.apply {
            forEach { it.dispose() }
            clear()
        }

        childViewModels.forEach { it.onDetach() }
        super.onDetach()
    }
}
