/*
 * Pairs production, QA and development environments each with its own base URL.
 */
package tv.tou.android.interactors.environment.models

enum class SasEnvironment(val url: String) {
    PROD("https://www.media-site.example/"),
    QA("https://www.qa.media-site.example/"),
    DEV("https://www.dev.media-site.example/")
}
