/*
 * Binding adapters that fill a Spinner from a list. They map each entry to its name and pass the
 * index of the current entry to setEntries, which installs a new ArrayAdapter and selects that
 * index.
 */
package easteregg.binding

import android.widget.ArrayAdapter
import android.widget.Spinner
import chromecast.TabItem
import ott.android.feature.easteregg.EasterEggLayouts
import tv.tou.android.interactors.environment.models.Environment

/** Fill the easter egg's two spinners (environments, Chromecast receivers) by name and select the current entry. */
object SpinnerBindingAdapters {

    @JvmStatic
    fun setEnvironments(spinner: Spinner, environments: List<Environment>?, current: Environment?) =
        setEntries(spinner, environments.orEmpty().map { it.name }, environments.orEmpty().indexOf(current))

    @JvmStatic
    fun setChromecastReceivers(spinner: Spinner, receivers: List<TabItem>?, current: TabItem?) =
        setEntries(spinner, receivers.orEmpty().map { it.name }, receivers.orEmpty().indexOf(current))

    private fun setEntries(spinner: Spinner, names: List<String>, selected: Int) {
        // Each call replaces the adapter, so earlier entries are dropped.
        spinner.adapter = ArrayAdapter(spinner.context, EasterEggLayouts.spinnerItem, names).apply {
            setDropDownViewResource(EasterEggLayouts.spinnerDropDownItem)
        }
        // -1 means the current entry is null or absent, so the selection stays as it is. Passing
        // false selects without animating.
        if (selected >= 0) spinner.setSelection(selected, false)
    }
}
