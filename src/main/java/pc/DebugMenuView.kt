package pc

import fe.ConfigStore

/**
 * The debug menu as its presenter fills and reads it. The phone screen implements the first form of
 * each member; the TV screen names some of them otherwise (the second form, to which the first
 * hands on) and leaves out what it doesn't show (cast receiver, your-list override, home channel),
 * whose getters then answer null or false and are not saved.
 */
interface DebugMenuView {

    fun setPresetOptions(activePreset: String?, presets: List<String>?) = setEnvPresets(activePreset, presets)

    fun setCbcApiEnvironments(activeEnvironment: String?, environments: List<String>?) =
        setApiEnvironments(activeEnvironment, environments)

    fun setOtherEnvironments(otherEnvironment: String?, environments: List<String>?)

    fun setLiveEnvironments(activeEnvironment: String?, environments: List<String>?)

    fun setLiveEventDebugEnabled(isEnabled: Boolean) = setLiveEventDebug(isEnabled)

    fun setChannelRoot(activeChannelRoot: ConfigStore.ChannelRoot?)

    fun setAdFormatOptions(currentFormat: String?, formats: List<String>?) = setAdFormats(currentFormat, formats)

    fun setYourListOverrides(activeOverride: String?, overrides: List<String>?) {}

    fun setLeakCanaryEnabled(isEnabled: Boolean) = setLeakCanary(isEnabled)

    fun setDalEnabled(isEnabled: Boolean?) = setDebugDalValue(isEnabled)

    fun setLogBodyEnabled(isEnabled: Boolean) = setLogBody(isEnabled)

    fun setHomeChannelEnabled(isEnabled: Boolean) {}

    fun setCastReceiverId(id: String?) {}

    fun showClosingAppDialog() = showRestartDialog()

    fun getPresetEnvironment(): String? = getEnvPreset()

    fun getCbcApiEnvironment(): String? = getApiEnvironment()

    fun getOtherEnvironment(): String?

    fun getLiveEnvironment(): String?

    fun isLiveEventDebugEnabled(): Boolean

    fun getChannelRoot(): String?

    fun getAdFormat(): String?

    fun getYourListOverride(): String? = null

    fun isLeakCanaryEnabled(): Boolean

    fun isDalEnabled(): Boolean? = getDebugDal()

    fun isLogBodyEnabled(): Boolean

    fun isHomeChannelEnabled(): Boolean = false

    fun getCastReceiverId(): String? = null

    // The TV screen's forms.

    fun setEnvPresets(selected: String?, values: List<String>?) {}

    fun setApiEnvironments(selected: String?, values: List<String>?) {}

    fun setAdFormats(selected: String?, values: List<String>?) {}

    fun setLiveEventDebug(value: Boolean) {}

    fun setLeakCanary(value: Boolean) {}

    fun setDebugDalValue(value: Boolean?) {}

    fun setLogBody(value: Boolean) {}

    fun showRestartDialog() {}

    fun getEnvPreset(): String? = null

    fun getApiEnvironment(): String? = null

    fun getDebugDal(): Boolean? = null

    /** Whether the screen may change settings at all; the presenter saves nothing otherwise. */
    fun isDebugAllowed(): Boolean = true

    fun setAppVersion(value: String) {}

    fun getAppVersion(): String = ""

    fun setPresets(selected: String?, values: List<String>?) {}

    fun getDefaultSpinner(): String = DEFAULT_OPTION

    fun setDebugMode(setDebugMode: Boolean) {}

    companion object {
        /** The option that leaves a setting as the program has it. */
        const val DEFAULT_OPTION = "default"
    }
}
