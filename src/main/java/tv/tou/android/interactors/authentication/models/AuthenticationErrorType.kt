/*
 * Lists the authentication API's error codes. Gson matches each one by the text of its number, and
 * code holds the same number for use in code.
 */
package tv.tou.android.interactors.authentication.models

import com.google.gson.annotations.SerializedName

enum class AuthenticationErrorType(val code: Int) {
    /**
     * Codes 1, 5 and 8 have no entry. Gson's enum adapter reads an unlisted code as null.
     */
    @SerializedName("0") Unknown(0),
    @SerializedName("2") ErrorSendingEmail(2),
    @SerializedName("3") MissingParameter(3),
    @SerializedName("4") ValueInvalid(4),
    @SerializedName("6") EmailInvalid(6),
    @SerializedName("7") LoginError(7),
    @SerializedName("9") PasswordInvalidDictionaryWord(9),
    @SerializedName("10") EmailAlreadyExist(10),
    @SerializedName("11") PasswordInvalid(11),
    @SerializedName("12") UserBannedWithMessage(12),
    @SerializedName("13") UserBannedUnkownMessage(13),
    @SerializedName("14") EmailNotConfirmed(14),
    @SerializedName("15") EmailDomainInvalid(15)
}
