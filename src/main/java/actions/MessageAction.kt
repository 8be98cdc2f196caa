package actions

import kotlinx.serialization.Serializable

/** What a profile message's call to action does, as the profile service names it. */
@Serializable
@JvmInline
value class MessageAction(val value: String) {
    /** The actions the account page handles, under the names the service sends. */
    companion object {
        val OpenUrl = MessageAction("OpenUrl")
        val ManageMySubscription = MessageAction("ManageMySubscription")
        val Unsubscribe = MessageAction("Unsubscribe")
        val UpdatePaymentMethod = MessageAction("UpdatePaymentMethod")
        val Subscribe = MessageAction("Subscribe")
    }
}
