package mailing.domain

import result.Result
import tv.tou.android.domain.toutvapi.models.MailingListItem

/** The viewer's mailing-list subscriptions on the account server, by list id. */
interface MailingListRepository {
    suspend fun fetchMailingList(): Result<List<MailingListItem>>

    suspend fun updateMailingList(subscriptionId: String, isEnabled: Boolean): Result<Unit>
}
