/*
 * Keeps the current page number in LiveData; setPage posts it, so the value can come from any
 * thread.
 */
package ui2

import androidx.lifecycle.MutableLiveData
import tracking.SessionTracker

class LiveStatusService : SessionTracker {

  override val page: MutableLiveData<Int> by lazy { MutableLiveData<Int>() }

  override fun setPage(pageNumber: Int) {
    page.postValue(pageNumber)
  }
}
