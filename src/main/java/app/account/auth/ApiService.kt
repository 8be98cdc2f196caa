package app.account.auth

/** The user-identity (UIE) service of the account; no call of it is made yet. */
interface ApiService
