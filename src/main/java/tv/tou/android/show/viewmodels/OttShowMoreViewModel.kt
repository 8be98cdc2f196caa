package tv.tou.android.show.viewmodels

import ott.android.component.shared.viewmodels.OttBaseViewModel

/** The show's "more info" page: a navigation filter's link opens where it points. */
class OttShowMoreViewModel : OttBaseViewModel() {

    fun onItemClicked(item: String) = uriNavigationUseCase.navigateToSearch(item)
}
