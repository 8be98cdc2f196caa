package confirmation

/** Presenter of the account confirmation screen; attached to its view while the screen is resumed. */
interface AccountConfirmationPresenter {
    fun attachView(view: AccountConfirmationView)
    fun detachView()
    fun onContinue()
}
