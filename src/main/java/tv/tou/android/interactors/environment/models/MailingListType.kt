package tv.tou.android.interactors.environment.models

/** The two mailing lists the configuration names: the newsletter (mailingListId) and the partners' (mailingListIdPartner). */
enum class MailingListType {
    MAILING_LIST,
    MAILING_LIST_PARTNER
}
