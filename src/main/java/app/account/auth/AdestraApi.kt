package app.account.auth

/** The mailing-list (Adestra) service of the account; no call of it is made yet. */
interface AdestraApi
