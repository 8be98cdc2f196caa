package mvp

/** What the account info form asks of its presenter. */
interface AccountInfoPresenter {
    fun attachView(view: AccountInfoView)
    fun detachView()
    fun setAccountFields(fields: HashMap<String, String>?)
    fun getAccountFields(): HashMap<String, String>
    fun setAccountUid(uid: String?)
    fun submit()
}
