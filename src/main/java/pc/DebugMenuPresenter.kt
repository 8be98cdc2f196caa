package pc

/** What the debug menu screens tell their presenter. */
interface DebugMenuPresenter {

    fun attachView(view: DebugMenuView)

    fun detachView()

    fun onPresetSelected()

    fun onSettingChanged()

    /** The TV screen's name for [onSettingChanged]. */
    fun onOptionChanged() = onSettingChanged()

    fun onDoneClicked()
}
