package j9

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.auth.AuthenticationService
import be.ErrorDetail
import com.lannovo.metadata.api.LannovoException
import errors.UpdateUserError
import errors.UserInfoError
import kotlinx.coroutines.launch
import result.ApiResult
import ud.FieldValidator

/**
 * Asks for the e-mail address an account has none of (as after a social sign-in): the address typed
 * is checked, then saved on the signed-in account through the program's account service; the
 * account's fields come back with it under "Email", or the server's refusal as an error.
 */
open class CollectEmailViewModel(
    private val accountService: AuthenticationService,
    private val fieldValidator: FieldValidator,
) : ViewModel() {

    protected val loadingData = MutableLiveData(false)
    protected val emailErrorData = MutableLiveData<String?>()
    protected val accountResultData = MutableLiveData<Pair<String, HashMap<String, String>?>>()
    protected val errorData = MutableLiveData<Throwable>()

    private var accountFields: HashMap<String, String>? = null

    fun loading(): LiveData<Boolean> = loadingData

    fun emailError(): LiveData<String?> = emailErrorData

    fun accountResult(): LiveData<Pair<String, HashMap<String, String>?>> = accountResultData

    fun submitError(): LiveData<Throwable> = errorData

    fun setAccountFields(fields: HashMap<String, String>?) {
        accountFields = fields
    }

    /** [accessToken] is the signed-in account's; the program's account service signs the update. */
    @Suppress("UNUSED_PARAMETER")
    fun submitEmail(accessToken: String, email: String, emailRequiredError: String, invalidEmailError: String) {
        val address = email.trim()
        when {
            address.isEmpty() -> emailErrorData.value = emailRequiredError
            !fieldValidator.validate(address) -> emailErrorData.value = invalidEmailError
            else -> save(address)
        }
    }

    private fun save(address: String) {
        emailErrorData.value = null
        loadingData.value = true
        viewModelScope.launch {
            // The account as the account server has it, then the same account with the address.
            val fetched = accountService.fetchUser()
            val user = (fetched as? ApiResult.Success)?.data
            val result = if (user == null) null else accountService.updateUserInfo(user.copy(email = address))
            loadingData.value = false
            if (result is ApiResult.Success) {
                val fields = HashMap(accountFields.orEmpty()).apply { put("Email", address) }
                accountResultData.value = RESULT_SUCCESS to fields
            } else {
                val message = ((result as? ApiResult.Failure<*>)?.error as? UpdateUserError)?.message
                    ?: ((fetched as? ApiResult.Failure<*>)?.error as? UserInfoError)?.message
                errorData.value = LannovoException(ErrorDetail(message), message ?: "No signed-in account")
            }
        }
    }

    open class Factory(
        protected val accountService: AuthenticationService,
        protected val fieldValidator: FieldValidator,
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = CollectEmailViewModel(accountService, fieldValidator) as T
    }

    companion object {
        const val RESULT_SUCCESS = "SIGN_IN_COLLECT_EMAIL_SUCCESS"
    }
}
