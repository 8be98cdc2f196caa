/*
 * Gives screens a view model with one action, which asks navigationService to open the HOME page.
 */
package app.home

import android.content.Context
import ott.android.component.shared.viewmodels.OttViewModel
import tv.tou.android.interactors.navigation.models.NavigationPageType

class HomeNavigationViewModel(appContext: Context) : OttViewModel(appContext) {
    fun navigateHome() {
        navigationService.navigateTo(NavigationPageType.HOME)
    }
}
