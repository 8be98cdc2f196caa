package app.authentication.viewmodels

/** A birth month as the registration form picks it; month is zero-based, as in Calendar and DatePicker. */
data class BirthDate(val year: Int, val month: Int)
