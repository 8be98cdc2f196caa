/*
 * Implements the mailing-list repository by passing each call straight to the remote service and
 * returning its Result unchanged, with no local caching or state.
 */
package mailing

import result.Result
import mailing.domain.MailingListRepository
import api.OttRemoteService
import tv.tou.android.domain.toutvapi.models.MailingListItem

class OttMailingListRepository(
    private val ottRemote: OttRemoteService
) : MailingListRepository {

    override suspend fun fetchMailingList(): Result<List<MailingListItem>> {
        return ottRemote.getMailingLists()
    }

    /**
     * The subscription id and flag go to the remote call as given.
     */
    override suspend fun updateMailingList(subscriptionId: String, isEnabled: Boolean): Result<Unit> {
        return ottRemote.updateMailingLists(subscriptionId, isEnabled)
    }
}
