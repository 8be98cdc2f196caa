package validation

import android.content.Context
import auth2.Validators
import ca.cbc.android.cbctv.R

/** The account forms' checks of a postal code and of a choice among the gender options. */
object ValidationUtils {

    @JvmStatic
    fun isValidPostalCode(postalCode: String): Boolean = Validators.isValidPostalCode(postalCode)

    @JvmStatic
    fun isValidSelection(context: Context, selection: String): Boolean =
        selection in context.resources.getStringArray(R.array.gender_options)
}
