package confirmation

/** Continuing from the confirmation goes home; while no view is attached nothing happens. */
class AccountConfirmationPresenterImpl : AccountConfirmationPresenter {

    private var view: AccountConfirmationView? = null

    override fun attachView(view: AccountConfirmationView) {
        this.view = view
    }

    override fun detachView() {
        view = null
    }

    override fun onContinue() {
        view?.navigateToHome()
    }
}
