/*
 * Drives a form where the user confirms first and last name. The names are pre-filled from the
 * current user, checked locally field by field, then sent through the session's updateUserInfo.
 * Validator results and server rejections are both turned into per-field message strings held in
 * state flows, while general failures go out as one-shot message events. onSubmit sets the order:
 * clear old errors, signal the attempt, validate, stop on any local error, then call the server
 * and route success to navigation or failure to errors.
 */
package tv.tou.android.iapbilling.viewmodels

import androidx.annotation.StringRes
import androidx.lifecycle.viewModelScope
import validation.ValidationResult
import names.ValidatorApi
import result.ApiResult
import errors.ProfileUpdateError as SubmitError
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.resources.ResourceProvider
import auth.AuthProvider
import user.GetUserUseCase
import ott.android.component.shared.viewmodels.OttBaseViewModel
import configuration.MailingListHolder
import tv.tou.android.domain.appconfiguration.models.ApiConfiguration as SettingsConfiguration
import app.device.PlatformDetector
import app.databinding3.StringResources

class SubscriptionCompleteAccountNameViewModel(
    private val resourcesService: ResourceProvider,
    private val settingsConfigurationProvider: MailingListHolder<SettingsConfiguration>,
    getUser: GetUserUseCase,
    private val authenticationServiceProvider: AuthProvider,
    private val textValidationService: ValidatorApi,
) : OttBaseViewModel() {

    private val user = getUser()
    /**
     * Public and mutable so the view writes edits straight in; onSubmit and the validators always
     * read the current value.
     */
    val firstName = MutableStateFlow(user?.firstName ?: "")
    val lastName = MutableStateFlow(user?.lastName ?: "")

    private val loading = MutableStateFlow(false)
    val loadingFlow = loading.asStateFlow()

    /**
     * Evaluated once at construction from the device type and never updated.
     */
    val isNameEditable = PlatformDetector.isStandardDevice()

    private val firstNameError = MutableStateFlow<String?>(null)
    val firstNameErrorFlow = firstNameError.asStateFlow()
    private val lastNameError = MutableStateFlow<String?>(null)
    val lastNameErrorFlow = lastNameError.asStateFlow()

    /**
     * These channels use the default rendezvous capacity, so each send in onSubmit waits until the
     * screen collects it.
     */
    private val submitEventsChannel = Channel<Unit>()
    val submitEvents = submitEventsChannel.receiveAsFlow()
    private val errorMessageEventsChannel = Channel<String>()
    val errorMessageEvents = errorMessageEventsChannel.receiveAsFlow()
    private val navigateNextEventsChannel = Channel<Unit>()
    val navigateNextEvents = navigateNextEventsChannel.receiveAsFlow()

    /**
     * Resolves the resource to text first, so collectors receive ready-to-show strings.
     */
    private suspend fun showErrorMessage(@StringRes errorMessageResId: Int) {
        errorMessageEventsChannel.send(element = resourcesService.getString(resourceId = errorMessageResId))
    }

    /**
     * Server rejections of a named field set that field's inline error. Other has no field to
     * attach to, so it is shown as a general message instead.
     */
    private suspend fun handleSubmitError(error: SubmitError.FieldError) {
        when (error) {
            is SubmitError.FieldError.FirstName -> firstNameError.value =
                resourcesService.getString(StringResources.firstNameRejectedError)
            is SubmitError.FieldError.LastName -> lastNameError.value =
                resourcesService.getString(StringResources.lastNameRejectedError)
            is SubmitError.FieldError.Other -> showErrorMessage(
                StringResources.genericError
            )
        }
    }

    private fun clearErrors() {
        firstNameError.value = null
        lastNameError.value = null
    }

    /**
     * A VALIDATED result maps to a null resource, which clears the field error. EMPTY, for
     * example, stores the first-name-empty text.
     */
    private fun validateFirstName() {
        val validation = textValidationService.resolveFirstName(firstName = firstName.value)
        val errorRes = when (validation) {
            ValidationResult.VALIDATED -> null
            ValidationResult.EMPTY -> StringResources.firstNameEmptyError
            ValidationResult.BAD_NAME -> StringResources.badNameError
            ValidationResult.TOO_LONG -> StringResources.nameTooLongError
        }
        firstNameError.value = errorRes?.let { resourcesService.getString(it) }
    }

    /**
     * Mirrors validateFirstName, but uses the last-name validator and the last-name empty message;
     * BAD_NAME and TOO_LONG share their messages with the first name.
     */
    private fun validateLastName() {
        val validation = textValidationService.resolveLastName(lastName = lastName.value)
        val errorRes = when (validation) {
            ValidationResult.VALIDATED -> null
            ValidationResult.EMPTY -> StringResources.lastNameEmptyError
            ValidationResult.BAD_NAME -> StringResources.badNameError
            ValidationResult.TOO_LONG -> StringResources.nameTooLongError
        }
        lastNameError.value = errorRes?.let { resourcesService.getString(it) }
    }

    fun clearFirstNameError() {
        firstNameError.value = null
    }

    fun clearLastNameError() {
        lastNameError.value = null
    }

    /**
     * Errors are cleared synchronously before launching, so stale messages disappear even while
     * the submit event is waiting to be collected.
     */
    fun onSubmit() {
        clearErrors()
        viewModelScope.launch {
            submitEventsChannel.send(Unit)
            validateFirstName()
            validateLastName()
            // Both validators run before this check, so an empty first name and an overlong last
            // name are reported together rather than one at a time.
            if (firstNameErrorFlow.value != null || lastNameErrorFlow.value != null) return@launch

            // Loading is reset only on failure; on success it stays true while the next screen is
            // requested.
            loading.value = true

            when (val result = authenticationServiceProvider.getSession().updateUserInfo(
                firstName = firstName.value,
                lastName = lastName.value
            )) {
                is ApiResult.Success -> navigateNextEventsChannel.send(element = result.value)

                is ApiResult.Failure -> {
                    val error = result.error
                    loading.value = false

                    // InvalidFields can carry several entries, each handled in turn, so both
                    // inline errors can be set from one response. Unauthorized and NoConnection
                    // share the generic message, while Generic shows the server message.
                    when (error) {
                        is SubmitError.InvalidFields -> error.fields.forEach { handleSubmitError(it) }
                        is SubmitError.Generic -> showErrorMessage(
                            StringResources.serverError
                        )
                        is SubmitError.Unauthorized, SubmitError.NoConnection -> showErrorMessage(
                            StringResources.genericError
                        )
                    }
                }
            }
        }
    }

    fun onWhyAskButtonClicked() {
        viewModelScope.launch {
            // A missing configuration leads to a null personal-data link being passed to
            // navigateToDeepLink.
            val config = settingsConfigurationProvider.get()
            navigateToDeepLink(deepLink = config?.personalDataUrl)
        }
    }
}
