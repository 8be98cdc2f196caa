package tv.tou.android.shared.viewmodels

import androidx.lifecycle.ViewModel
import app.tracking.PageTracking as PageTracker

/**
 * Base of the TV screens' view models (sign-in, sign-up, account guest, subscription): a [ViewModel] whose
 * work runs in its viewModelScope, with the page tracker of the screens that report their page.
 */
open class ScopedViewModel(val pageTracker: PageTracker? = null) : ViewModel()
