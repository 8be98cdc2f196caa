package validation

import auth2.Validators
import models.BirthDateValidationResult
import java.util.Calendar

/**
 * Checks the birth month (1-12) and year typed in the mandatory-fields form: the month first, then the year, then the age the
 * account requires (Validators.isAdult).
 */
object BirthDateValidator {

    private const val FIRST_YEAR = 1900

    fun validate(month: String, year: String): BirthDateValidationResult {
        val monthValue = month.trim().toIntOrNull()
        val yearValue = year.trim().toIntOrNull()
        return when {
            month.isBlank() -> BirthDateValidationResult.MonthMissing
            monthValue == null || monthValue !in 1..12 -> BirthDateValidationResult.MonthInvalid
            year.isBlank() -> BirthDateValidationResult.YearMissing
            yearValue == null || year.trim().length != 4 -> BirthDateValidationResult.YearInvalid
            yearValue !in FIRST_YEAR..Calendar.getInstance().get(Calendar.YEAR) -> BirthDateValidationResult.YearOutOfRange
            !Validators.isAdult(yearValue, monthValue - 1) -> BirthDateValidationResult.AgeRequirement()
            else -> BirthDateValidationResult.Valid
        }
    }
}
