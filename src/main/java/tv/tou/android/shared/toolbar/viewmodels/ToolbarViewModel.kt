/*
 * Holds observable toolbar state for data binding and rebuilds it from an integer mask of
 * ToolbarConfig values. updateToolBarConfig stores the mask and sends the color that
 * ToolbarService picks for it to the status bar and the background. It then sets logo, edit and
 * cast visibility from the mask's flags and clears the title and custom logo, so a title must be
 * set after that call. Edit-button clicks fan out to every callback registered under a unique id.
 */
package tv.tou.android.shared.toolbar.viewmodels

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import buildconfig.BuildConfigurationService
import callbacks.ClickCallback
import flags.hasFlag
import java.util.concurrent.ConcurrentHashMap
import results.EmptyResult
import statusbar.MainStatusBarService
import toolbar.ToolbarService
import tv.tou.android.shared.toolbar.models.ToolbarConfig
import tv.tou.android.shared.viewmodels.BaseViewModel2

class ToolbarViewModel(
    appContext: Context,
    private val mainStatusBarService: MainStatusBarService,
    private val toolbarService: ToolbarService,
    buildConfigurationService: BuildConfigurationService
) : BaseViewModel2(appContext) {

    companion object {
        private const val DEFAULT_IMAGE_HEIGHT = 16
        private const val DEFAULT_IMAGE_HEIGHT_OFFSET = 10
    }

    val isLogoVisible = ObservableBoolean()
    val isLogoTouTvVisible = ObservableBoolean()
    val isBackButtonVisible = ObservableBoolean()
    val isCastVisible = ObservableBoolean()
    val isEditVisible = ObservableBoolean()
    /**
     * Fixed at construction: true only when mock data is enabled and the build is not production.
     */
    val isMockVisible = ObservableBoolean(buildConfigurationService.isMockEnabled && !buildConfigurationService.isProduction)
    val title = ObservableField<String?>()
    val parentTitle = ObservableField<String?>()
    val customLogoUrl = ObservableField<String?>()
    val customLogoHeightInDp = ObservableFloat()
    val backgroundColorRes = ObservableInt()

    /**
     * Holds the last mask passed to updateToolBarConfig, so updateCastButtonIsVisible can be
     * called alone to refresh cast visibility from it.
     */
    private var currentConfig = -1

    /**
     * Keyed by id, so registering an id again replaces its earlier callback, and unregistering an
     * unknown id does nothing.
     */
    private val editButtonClickedListeners = ConcurrentHashMap<String, ClickCallback<EmptyResult>>()

    private fun notifyChanged(listeners: ConcurrentHashMap<String, ClickCallback<EmptyResult>>) =
        listeners.values.forEach(ClickCallback<EmptyResult>::invoke)

    fun onEditButtonClicked() = notifyChanged(editButtonClickedListeners)

    fun registerToEditButtonClicked(uniqueId: String, onEditButtonClicked: ClickCallback<EmptyResult>) {
        editButtonClickedListeners.put(uniqueId, onEditButtonClicked)
    }

    fun unregisterFromEditButtonClicked(uniqueId: String) {
        editButtonClickedListeners.remove(uniqueId)
    }

    fun updateCastButtonIsVisible() = with (currentConfig) {
        isCastVisible.set(hasFlag(ToolbarConfig.CAST.value))
    }

    fun updateTitle(newTitle: String?) = title.set(newTitle)

    fun updateTitle(stringId: Int) = title.set(
            resourceService.getString(stringId))

    fun updateToolBarConfig(currentConfig: Int) {
        this.currentConfig = currentConfig

        // The color id comes from the mask, so the status bar and toolbar background change
        // together on each config update.
        toolbarService.getColorRes(currentConfig).let { colorId ->
            mainStatusBarService.setColor(colorId)
            backgroundColorRes.set(resourceService.getColor(colorId))
        }

        with (currentConfig) {
            isLogoVisible.set(hasFlag(ToolbarConfig.LOGO_APP.value))
            isLogoTouTvVisible.set(hasFlag(ToolbarConfig.LOGO_MY_TOUTV.value))
            isEditVisible.set(hasFlag(ToolbarConfig.EDIT_BUTTON.value))
        }

        updateCastButtonIsVisible()

        // Reset after the flags so a title or logo from the previous config does not carry over
        // into the new one.
        title.set(null)
        customLogoUrl.set(null)                                                                         // we reset the custom logo
        customLogoHeightInDp.set(0f)
    }
}
