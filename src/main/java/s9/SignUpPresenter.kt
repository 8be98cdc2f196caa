package s9

import account.AccountOrigin

/** What the phone sign-up form asks of its presenter. */
interface SignUpPresenter {
    fun attachView(view: SignUpView)
    fun detachView()
    fun setSignUpOrigin(origin: AccountOrigin.SignUpOrigin?)
    fun onSignUpClicked()
    fun onBackPressed()
}
