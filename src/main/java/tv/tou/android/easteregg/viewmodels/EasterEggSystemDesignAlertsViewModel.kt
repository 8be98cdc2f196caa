/*
 * Fills three injected alert view models with fixed demo content at construction and exposes them
 * unchanged for a view to bind. Each configure call sets a message, an action label and a click
 * action that opens a fixed URL through navigator.openUrl. The calls differ only in which optional
 * arguments they pass, which shows the variants configure supports.
 */
package tv.tou.android.easteregg.viewmodels

import android.text.SpannableString
import resources.Icons
import theme.Styles
import tv.tou.android.shared.viewmodels.AlertViewModel
import tv.tou.android.shared.viewmodels.BaseViewModel

class EasterEggSystemDesignAlertsViewModel(
    alertViewModelOne: AlertViewModel,
    alertViewModelTwo: AlertViewModel,
    alertViewModelThree: AlertViewModel
) : BaseViewModel() {

    init {
        // Only this first alert gets a title and an action icon. Its message contains a newline,
        // so it displays as two paragraphs.
        alertViewModelOne.configure(
            icon = Icons.alertIcon,
            title = "Basic title text without much flavor to it.",
            message = SpannableString("Under the smoke, dust all over his mouth, laughing with white teeth, Under the terrible burden of destiny laughing as a young man laughs,\nLaughing even as an ignorant fighter laughs who has never lost a battle, Bragging and laughing that under his wrist is the pulse, and under his ribs the heart of the people, Laughing!"),
            actionLabel= "Poem time",
            actionIcon = Icons.actionIcon,
            titleStyle = Styles.alertText,
            messageStyle = Styles.alertText,
            action = object : () -> Unit {
                override operator fun invoke() {
                    openLink()
                }
                private fun openLink() {
                    navigator.openUrl("https://streaming.example/")
                }
            }
        )
        alertViewModelTwo.configure(
            icon = Icons.errorIcon,
            message = SpannableString("Votre compte n'a pu être validé."),
            actionLabel = "Renvoyer le courriel",
            action = object : () -> Unit {
                override operator fun invoke() {
                    openLink()
                }
                private fun openLink() {
                    navigator.openUrl("https://google.ca/")
                }
            }
        )
        alertViewModelThree.configure(
            icon = null,
            message = SpannableString("Selon l’entente de webdiffusion négociée avec le diffuseur ou producteur partenaire, cette émission doit être présentée avec de la publicité."),
            actionLabel = "En savoir plus",
            titleStyle = Styles.alertText,
            messageStyle = Styles.alertText,
            action = object : () -> Unit {
                override operator fun invoke() {
                    openLink()
                }
                private fun openLink() {
                    navigator.openUrl("https://broadcaster.example/privacy/your-data")
                }
            }
        )
    }

    /**
     * These initializers run after the init block, so each property holds the instance that is
     * already configured, the same object that was passed to the constructor.
     */
    val alertOne = alertViewModelOne
    val alertTwo = alertViewModelTwo
    val alertThree = alertViewModelThree
}
