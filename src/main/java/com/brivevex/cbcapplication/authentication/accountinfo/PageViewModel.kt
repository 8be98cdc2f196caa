/*
 * Holds the account info form's state between calls: the attached view and the map of fields the
 * account already has. setAccountFields should come first, since it both fills that map and hides
 * the matching rows. submit reads only the rows still shown and saves them in a coroutine. It then
 * re-reads the user to decide between success and the error dialog. On success it adds to the same
 * map that getAccountFields hands back.
 */
package com.brivevex.cbcapplication.authentication.accountinfo

import android.content.Context
import android.view.View
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.account.auth.AuthenticationService
import ca.cbc.android.cbctv.R
import com.syvetro.fx.api.login.models.Gender
import kotlinx.coroutines.launch
import mvp.AccountInfoPresenter
import mvp.AccountInfoView
import validation.BirthdayValidator
import validation.ValidationUtils

/**
 * The account info form's presenter: the fields the account lacks are shown; on submit what was
 * given is checked (each field is optional) and saved as the account's birthday, gender and postal
 * code through the program's account service, then the form returns the account's fields with them.
 */
class PageViewModel(
    private val context: Context,
    private val accountService: AuthenticationService,
    private val birthdayValidator: BirthdayValidator,
) : ViewModel(), AccountInfoPresenter {

    private var view: AccountInfoView? = null
    /**
     * Keys are the companion's constants. setAccountFields replaces the map and a successful
     * submit adds to it.
     */
    private var fields = HashMap<String, String>()
    private var uid: String? = null

    override fun attachView(view: AccountInfoView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun setAccountFields(fields: HashMap<String, String>?) {
        // A copy, so later writes in submit leave the caller's map alone; null gives an empty map,
        // which shows all three rows.
        this.fields = HashMap(fields.orEmpty())
        view?.run {
            // A key that is present means the account already has that field, so its row is
            // hidden; e.g. {"Gender": "Male"} hides only the gender row.
            setBirthdayVisibility(if (BIRTH_DATE in this@PageViewModel.fields) View.GONE else View.VISIBLE)
            setGenderVisibility(if (GENDER in this@PageViewModel.fields) View.GONE else View.VISIBLE)
            setPostalCodeVisibility(if (POSTAL_CODE in this@PageViewModel.fields) View.GONE else View.VISIBLE)
        }
    }

    /**
     * The live map, not a copy, so a caller holding it sees the values a later successful submit
     * adds.
     */
    override fun getAccountFields(): HashMap<String, String> = fields

    override fun setAccountUid(uid: String?) {
        this.uid = uid
    }

    override fun submit() {
        // With no view attached, nothing is read, checked or saved.
        val view = view ?: return
        // A hidden row reads as "", which counts as not given: it is not checked and is sent as an
        // empty string.
        val birthday = view.getBirthday().takeIf { view.isBirthdayVisible() }.orEmpty()
        val gender = view.getGender().takeIf { view.isGenderVisible() }.orEmpty()
        val postalCode = view.getPostalCode().takeIf { view.isPostalCodeVisible() }.orEmpty()
        // Every check below runs before returning, so all invalid rows show their errors at once
        // rather than only the first.
        var valid = true
        // An empty value is allowed because each field is optional; only a given value must pass
        // its check.
        if (birthday.isNotEmpty() && !birthdayValidator.isValidBirthday(birthday)) {
            view.showBirthdayError(R.string.birthday_invalid).also { valid = false }
        }
        if (gender.isNotEmpty() && !ValidationUtils.isValidSelection(context, gender)) {
            view.showGenderError(R.string.field_required).also { valid = false }
        }
        if (postalCode.isNotEmpty() && !ValidationUtils.isValidPostalCode(postalCode)) {
            view.showPostalCodeError(R.string.postal_code_invalid).also { valid = false }
        }
        if (!valid) return
        // Null when the other-gender row is hidden.
        val otherGender = view.getGenderOther().takeIf { view.isGenderOtherVisible() }
        view.showLoading()
        // Tied to the ViewModel's scope, so the save is cancelled if the ViewModel is cleared
        // before it ends.
        viewModelScope.launch {
            // The account as the account server has it, whose fields are then updated.
            accountService.fetchUser()
            // The user is fetched first so the update applies to the account as the server has it.
            accountService.updateMandatoryFields(genderCode(gender), otherGender, postalCode, birthday)
            // Read back after the update so the result can be checked against what was sent.
            val saved = accountService.getUser()
            // Uses the currently attached view, which is null if it detached during the save.
            this@PageViewModel.view?.hideLoading()
            // Success means the saved postal code and birthdate equal what was sent, with null
            // read as "". Gender is not compared. E.g. sending postal code "K1A 0B1" succeeds only
            // if the saved user has "K1A 0B1".
            if (saved != null && saved.postalCode.orEmpty() == postalCode && saved.birthdate.orEmpty() == birthday) {
                // Only values that were given are added, so keys set by setAccountFields keep
                // their values.
                if (birthday.isNotEmpty()) fields[BIRTH_DATE] = birthday
                if (gender.isNotEmpty()) fields[GENDER] = gender
                if (postalCode.isNotEmpty()) fields[POSTAL_CODE] = postalCode
                // Always written on success, as "true" or "false".
                fields[OPT_IN] = view.isOptInChecked().toString()
                this@PageViewModel.view?.returnResult()
            } else {
                // A null user or any mismatch ends here, after loading was hidden.
                this@PageViewModel.view?.showErrorDialog(context.getString(R.string.default_error_message))
            }
        }
    }

    /** The account server's code of the option chosen (the options are the gender_options array's, in its order). */
    private fun genderCode(gender: String): Int {
        // indexOf gives -1 for text not in the array (e.g. an empty gender), and getOrElse turns
        // that into UNSPECIFIED. Index 0 maps to FEMALE, so the array's order must match the list
        // below.
        val index = context.resources.getStringArray(R.array.gender_options).indexOf(gender)
        return listOf(Gender.FEMALE, Gender.MALE, Gender.OTHER, Gender.UNSPECIFIED).getOrElse(index) { Gender.UNSPECIFIED }.value!!
    }

    /**
     * Builds PageViewModel with its three dependencies, whatever class is asked for.
     */
    class Factory(
        private val context: Context,
        private val accountService: AuthenticationService,
        private val birthdayValidator: BirthdayValidator,
    ) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked, so asking this factory for any other ViewModel class fails with
         * ClassCastException where the result is used.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PageViewModel(context, accountService, birthdayValidator) as T
    }

    private companion object {
        /**
         * These keys name the account's fields: setAccountFields reads them to hide rows and
         * submit writes them.
         */
        const val BIRTH_DATE = "BirthDate"
        const val GENDER = "Gender"
        const val POSTAL_CODE = "PostalCode"
        const val OPT_IN = "OptIn"
    }
}
