/*
 * Declares the four services OttViewModel reads from the application graph through
 * EntryPointAccessors during its construction.
 */
package ott.android.component.shared.viewmodels

import app.config2.DeviceTypeProvider
import app.logging2.Logger
import navigation.Navigator
import app.resources.ResourceProvider

interface ViewModelServices {
    val resourceService: ResourceProvider
    val logger: Logger
    val deviceConfigurationService: DeviceTypeProvider
    val navigationService: Navigator
}
