/*
 * Lists the known partner companies. fromDefaultLabel needs an exact, case-sensitive label match,
 * so "Telus" or an unknown label falls back to NONE.
 */
package tv.tou.android.interactors.authentication.models

enum class PartnerCompanyValue (val defaultLabel: String) {
    TELUS("telus"),
    NONE("aucun");

    companion object {
        fun fromDefaultLabel (label: String): PartnerCompanyValue {
            return values().firstOrNull {power ->
                power.defaultLabel == label
            } ?: NONE
        }
    }
}
