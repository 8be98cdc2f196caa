/*
 * Builds three sample banners during construction, each injected BannerViewModel shown once with
 * its own icon, paragraph, call-to-action label and click handler. Each handler calls
 * navigateToUri with a fixed address. The banners are kept as public properties so a screen can
 * bind to them and display the alert styles side by side.
 */
package ott.android.feature.easteregg.systemdesign.alerts

import android.text.SpannableString
import theme.ColorIds
import ott.android.component.shared.viewmodels.BannerViewModel
import ott.android.component.shared.viewmodels.OttBaseViewModel
import resources.ids.DrawableIds

class EasterEggSystemDesignAlertsViewModel(
    alertViewModelOne: BannerViewModel,
    alertViewModelTwo: BannerViewModel,
    alertViewModelThree: BannerViewModel,
) : OttBaseViewModel() {
    /**
     * The constructor parameters are re-exposed as properties because plain constructor parameters
     * are not reachable by bindings or other callers.
     */
    val alertOne = alertViewModelOne
    val alertTwo = alertViewModelTwo
    val alertThree = alertViewModelThree

    /**
     * showBanner runs for all three banners inside init, so their content is set before any view
     * can observe them.
     */
    init {
        // The first banner passes every optional argument: title, action icon, bar color and title
        // color.
        alertViewModelOne.showBanner(
            icon = DrawableIds.alertIcon,
            title = "Basic title text without much flavor to it.",
            paragraph =
                SpannableString(
                    "Under the smoke, dust all over his mouth, laughing with white teeth, " +
                        "Under the terrible burden of destiny laughing as a young man laughs,\n" +
                        "Laughing even as an ignorant fighter laughs who has never lost a battle, " +
                        "Bragging and laughing that under his wrist is the pulse, and under his ribs " +
                        "the heart of the people, Laughing!",
                ),
            ctaIcon = DrawableIds.actionIcon,
            cta = "Poem time",
            barColor = ColorIds.alertColor,
            titleColor = ColorIds.alertColor,
            ctaOnClick = {
                navigateToUri("https://streaming.example/")
            },
        )

        // Omits the title, action icon and colors, so showBanner falls back to whatever it uses
        // when they are left out.
        alertViewModelTwo.showBanner(
            icon = DrawableIds.errorIcon,
            paragraph = SpannableString("Votre compte n'a pu être validé."),
            cta = "Renvoyer le courriel",
            ctaOnClick = {
                navigateToUri("https://google.ca/")
            },
        )

        // Unlike the others, this banner passes a null icon, and it sets bar and title colors even
        // though it gives no title.
        alertViewModelThree.showBanner(
            icon = null,
            paragraph =
                SpannableString(
                    "Selon l’entente de webdiffusion négociée avec le diffuseur ou producteur " +
                        "partenaire, cette émission doit être présentée avec de la publicité.",
                ),
            cta = "En savoir plus",
            barColor = ColorIds.alertColor,
            titleColor = ColorIds.alertColor,
            ctaOnClick = {
                navigateToUri("https://broadcaster.example/privacy/your-data")
            },
        )
    }
}
