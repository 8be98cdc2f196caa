package app.config2

import result.Result
import tv.tou.android.interactors.environment.models.MailingListConfiguration
import tv.tou.android.interactors.environment.models.MailingListType

/**
 * Only fetch and update return Result; getMailingLists returns the current list directly, without
 * a failure wrapper.
 */
interface MailingListRepository {
    /**
     * Fetch the list of mailing list available for the current user.
     */
    suspend fun fetchMailingLists(): Result<List<MailingListConfiguration>>

    /**
     * Return the current list of fetched mailing list.
     */
    suspend fun getMailingLists(): List<MailingListConfiguration>

    /**
     * Update the mailing list subscription status for the current user.
     */
    suspend fun updateMailingListSubscription(
        mailingListType: MailingListType,
        isEnabled: Boolean
    ): Result<Unit>
}
