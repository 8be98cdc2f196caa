package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import billing.InAppBillingService
import kotlinx.coroutines.launch
import purchase.PurchaseSource
import result.ApiResult

/**
 * The Fire TV upsell's purchase, started as the screen opens and again on retry, through the
 * program's store subscription: the store's purchase flow for the signed-in viewer, then its
 * processing with the backend. Success or the error shows; loading lasts while it runs.
 */
class UpsellViewModel(private val billing: InAppBillingService) : ViewModel() {

    private val loading = MutableLiveData(false)
    private val error = MutableLiveData(false)
    private val success = MutableLiveData(false)

    val isLoading: LiveData<Boolean> = loading
    val hasError: LiveData<Boolean> = error
    val isSuccess: LiveData<Boolean> = success

    init {
        purchase()
    }

    fun retry() = purchase()

    private fun purchase() {
        loading.value = true
        error.value = false
        viewModelScope.launch {
            billing.connectAccount()
            val purchased = when (val purchase = billing.subscribe(isAccountConfirmationRequired = false)) {
                is ApiResult.Success -> billing.processPurchase(purchase.data, PurchaseSource.PURCHASE) is ApiResult.Success
                is ApiResult.Failure -> false
            }
            loading.value = false
            error.value = !purchased
            success.value = purchased
        }
    }
}
