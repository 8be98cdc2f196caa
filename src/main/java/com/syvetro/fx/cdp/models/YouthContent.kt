/*
 * Holds one fixed, ordered list of three French age-group labels.
 */
package com.syvetro.fx.cdp.models

object YouthContent {
    val ageGroups = listOf(
        "Enfants d'âge préscolaire (0-5 ans)",
        "Enfants (6-8 ans)",
        "Préadolescents (9-12 ans)"
    )
}
