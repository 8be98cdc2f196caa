/*
 * Exposes observable toolbar state for data binding and derives it from an Int of ToolbarConfig
 * flags. updateToolBarConfig stores the flags and asks toolbarService for a status bar colour
 * resource. It passes that resource to mainStatusBarService, resolves it for the background, and
 * sets each visibility field from its matching flag. Edit button clicks are passed on to listeners
 * registered under string ids.
 */
package ott.android.component.shared.toolbar.viewmodels

import android.content.Context
import androidx.annotation.StringRes
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import app.util2.hasFlag
import app.config2.AppInfo
import core.NoValue
import java.util.concurrent.ConcurrentHashMap
import ott.android.component.shared.toolbar.models.ToolbarConfig
import ott.android.component.shared.viewmodels.OttViewModel
import services.SessionTracker
import services.ToolbarService
import functions.ZeroArgFunction

class ToolbarViewModel(appContext: Context,
                       private val mainStatusBarService: SessionTracker,
                       private val toolbarService: ToolbarService,
                       buildConfigurationService: AppInfo
) : OttViewModel(
        appContext) {
    companion object {
        private const val DEFAULT_IMAGE_HEIGHT_OFFSET = 10
        private const val DEFAULT_IMAGE_HEIGHT = 16
    }

     val isLogoVisible = ObservableBoolean()
     val isLogoTouTvVisible = ObservableBoolean()
     val isBackButtonVisible = ObservableBoolean()
     val isCastVisible = ObservableBoolean()
     val isEditVisible = ObservableBoolean()
     /**
      * This value is fixed at construction from the build information, and no method here changes
      * it.
      */
     val isMockVisible = ObservableBoolean(
            buildConfigurationService.isTablet && !buildConfigurationService.isLoggedIn)

     val title = ObservableField<String?>()
     val parentTitle = ObservableField<String?>()
     val customLogoUrl = ObservableField<String?>()
     val customLogoHeightInDp = ObservableFloat()
     val backgroundColorRes = ObservableInt()
    /**
     * Stays -1 until updateToolBarConfig first runs, so an earlier updateCastButtonIsVisible call
     * tests the CAST flag against -1.
     */
    private var currentConfig = -1

    /**
     * The map keeps one listener per id, so registering an existing id replaces its earlier
     * listener. Register and unregister may run while notifyChanged is iterating.
     */
    private val editButtonClickedListeners = ConcurrentHashMap<String, ZeroArgFunction<NoValue>>()

    /**
     * Listeners run in the map's iteration order, which follows no registration order.
     */
    private fun notifyChanged(collection: ConcurrentHashMap<String, ZeroArgFunction<NoValue>>) {
        collection.values.forEach {
            it.invoke()
        }
    }

    fun onEditButtonClicked() {
        notifyChanged(editButtonClickedListeners)
    }

    fun registerToEditButtonClicked(
            uniqueId: String,
            onEditButtonClicked: ZeroArgFunction<NoValue>
    ) {
        editButtonClickedListeners[uniqueId] = onEditButtonClicked
    }

    fun unregisterFromEditButtonClicked(uniqueId: String) {
        editButtonClickedListeners.remove(uniqueId)
    }

    /**
     * Reads currentConfig instead of taking a parameter, so the result reflects the last config
     * passed to updateToolBarConfig.
     */
    fun updateCastButtonIsVisible() {
        val isCast: Boolean = currentConfig.hasFlag(ToolbarConfig.CAST.value)
        isCastVisible.set(isCast)
    }

    fun updateTitle(text: String?) {
        title.set(text)
    }

    /**
     * The string is resolved through resourceService, which comes from OttViewModel.
     */
    fun updateTitle(@StringRes textId: Int) {
        title.set(resourceService.getString(textId))
    }

    fun updateToolBarConfig(config: Int) {
        currentConfig = config
        val statusBarColorRes: Int = toolbarService.statusBarColorFor(config)
        mainStatusBarService.setStatusBarColor(statusBarColorRes)
        backgroundColorRes.set(resourceService.getColorValue(statusBarColorRes))
        isLogoVisible.set(config.hasFlag(ToolbarConfig.LOGO_APP.value))
        isBackButtonVisible.set(config.hasFlag(ToolbarConfig.BACK_BUTTON.value))
        isLogoTouTvVisible.set(config.hasFlag(ToolbarConfig.LOGO_MY_TOUTV.value))
        isEditVisible.set(config.hasFlag(ToolbarConfig.EDIT_BUTTON.value))
        updateCastButtonIsVisible()
        // Every config change clears the title and custom logo, so updateTitle must be called
        // after updateToolBarConfig for a title to show.
        title.set(null)
        customLogoUrl.set(null)
        customLogoHeightInDp.set(0f)
    }
}
