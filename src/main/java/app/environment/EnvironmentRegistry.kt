/*
 * Builds the list of selectable backend environments: four non-production families generated from
 * a name prefix, plus one production entry. Every entry shares the brand and language from
 * AppDefaults. The two B2C entries stand apart from the list and carry an empty feed URL.
 */
package app.environment

import tv.tou.android.interactors.environment.models.Environment

object EnvironmentRegistry {
    /**
     * A computed getter, so all 25 Environment objects are rebuilt on every read: six each for
     * dev, int, staging and aq, then productionEnvironment last.
     */
    val allEnvironments: List<Environment>
        get() =
            createEnvironments("dev", 5) +
                    createEnvironments("int", 5) +
                    createEnvironments("staging", 5) +
                    createEnvironments("aq", 5) +
                    productionEnvironment

    /**
     * The range 0..count is inclusive, so count 5 gives six entries. Index 0 keeps the bare
     * prefix, and index 3 of dev gives the name dev3, which also becomes the host prefix of the
     * feed URL.
     */
    private fun createEnvironments(
        environmentType: String,
        count: Int,
    ): List<Environment> =
        (0..count).map { index ->
            val environmentNumber = if (index == 0) environmentType else "$environmentType$index"
            Environment(
                name = environmentNumber,
                feedBaseUrl = "https://$environmentNumber-services.example/ott/",
                b2CTenantId = "<AQ_TENANT_ID>",
                b2CClientId = "<AQ_CLIENT_ID>",
                brandId = AppDefaults.gemValue,
                language = AppDefaults.defaultLanguage,
                isProd = false,
            )
        }.toList()

    val productionEnvironment =
        Environment(
            name = "PROD",
            feedBaseUrl = "https://services.example/ott/",
            b2CTenantId = "<PROD_TENANT_ID>",
            b2CClientId = "<PROD_CLIENT_ID>",
            brandId = AppDefaults.gemValue,
            language = AppDefaults.defaultLanguage,
            isProd = true,
        )

    val b2cIntEnvironment =
        Environment(
            name = "B2CINT",
            feedBaseUrl = "",
            b2CTenantId = "<B2CINT_TENANT_ID>",
            b2CClientId = "<B2CINT_CLIENT_ID>",
            brandId = AppDefaults.gemValue,
            language = AppDefaults.defaultLanguage,
            isProd = false,
        )

    val b2cProdEnvironment =
        Environment(
            name = "B2CPROD",
            feedBaseUrl = "",
            b2CTenantId = "<B2CPROD_TENANT_ID>",
            b2CClientId = "<B2CPROD_CLIENT_ID>",
            brandId = AppDefaults.gemValue,
            language = AppDefaults.defaultLanguage,
            isProd = false,
        )
}
