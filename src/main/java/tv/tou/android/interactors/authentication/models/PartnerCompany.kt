/*
 * Pairs a partner value with a label, which defaults to the value's defaultLabel.
 */
package tv.tou.android.interactors.authentication.models

data class PartnerCompany (val value: PartnerCompanyValue, val label: String) {
    constructor(value: PartnerCompanyValue): this(value, value.defaultLabel)
}
