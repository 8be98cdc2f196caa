package models

/** The outcome of checking the birth month and year of the mandatory-fields form (BirthDateValidator); one result a check. */
sealed class BirthDateValidationResult {
    object Valid : BirthDateValidationResult()
    object MonthMissing : BirthDateValidationResult()
    object MonthInvalid : BirthDateValidationResult()
    object YearMissing : BirthDateValidationResult()
    object YearInvalid : BirthDateValidationResult()
    object YearOutOfRange : BirthDateValidationResult()

    /** The date is valid but the viewer is younger than the account age. */
    class AgeRequirement : BirthDateValidationResult()
}
