package t9

import zd.AccountApi

/**
 * What the other version keeps of a signed-in account beside the program's session: clearing it on
 * sign-out drops the account's pending notification flag.
 */
class SignOutManager(private val accountApi: AccountApi) {

    fun clearSession() {
        accountApi.setHasAccountNotification(false)
    }
}
