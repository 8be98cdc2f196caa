/*
 * Exposes the parent's protected LiveData under the names the TV screen uses; each property is the
 * same object as the parent's, so values that submitEmail sets show up through both sets of
 * accessors.
 */
package j9

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import app.account.auth.AuthenticationService
import ud.FieldValidator

/** The TV form of [CollectEmailViewModel]: [formVisibility] is the saving state, shown while the address is saved. */
class TvCollectEmailViewModel(accountService: AuthenticationService, fieldValidator: FieldValidator) :
    CollectEmailViewModel(accountService, fieldValidator) {

    /**
     * Starts false, becomes true when saving starts and false again when the save finishes.
     */
    val formVisibility: LiveData<Boolean> = loadingData
    val accountResult: LiveData<Pair<String, HashMap<String, String>?>> = accountResultData
    val emailError: LiveData<String?> = emailErrorData
    val error: LiveData<Throwable> = errorData

    class Factory(accountService: AuthenticationService, fieldValidator: FieldValidator) :
        CollectEmailViewModel.Factory(accountService, fieldValidator) {
        /**
         * Returns the TV subclass whatever modelClass is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = TvCollectEmailViewModel(accountService, fieldValidator) as T
    }
}
