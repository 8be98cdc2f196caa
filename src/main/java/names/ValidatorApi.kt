/*
 * Validates first and last names separately, each returning a ValidationResult.
 */
package names

import validation.ValidationResult

interface ValidatorApi {

    fun resolveFirstName(firstName: String): ValidationResult

    fun resolveLastName(lastName: String): ValidationResult
}
