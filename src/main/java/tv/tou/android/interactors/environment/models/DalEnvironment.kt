/*
 * Pairs each of two environments with the base URL it carries.
 */
package tv.tou.android.interactors.environment.models

enum class DalEnvironment(val url: String) {
    PROD("https://data.example"),
    STAGING("https://stage-data.example/")
}
