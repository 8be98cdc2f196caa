/*
 * Calls the mandatory-update checker with fixed configurations for two prompts: a full-screen
 * update-required message and a modal reminder. Both go through one config builder that sets the
 * version bounds and a release date one month back. The prompts differ only in id, text block and
 * whether the target date lies in the past or the future.
 */
package app.update

import android.os.Build
import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdate
import com.syvetro.fx.mandatoryupdate.models.MandatoryUpdateConfig
import com.syvetro.fx.mandatoryupdate.models.Onboarding
import com.syvetro.fx.mandatoryupdate.models.Reminder
import com.syvetro.fx.mandatoryupdate.models.UpdateRequired
import java.util.Date
import mandatoryupdate.MandatoryUpdateChecker
import update.MandatoryUpdateListener

class MandatoryUpdatePresenter(
  private val mandatoryUpdateChecker: MandatoryUpdateChecker,
) : MandatoryUpdateListener {

  /**
   * The target date is one month in the past, e.g. now minus 2,628,000,000 ms.
   */
  override fun showFullScreenUpdate() {
    mandatoryUpdateChecker.check(
      buildUpdateConfig(
        appId = EASTER_EGG_FULL_SCREEN_ID,
        updateRequired = UpdateRequired(
          title = "Cette version de l'application MonAppli n'est plus supportée",
          message = "Veuillez installer la version la plus récente.",
          positiveButtonText = "METTRE À JOUR"
        ),
        targetDate = Date(System.currentTimeMillis() - (MILLISECONDS_IN_SECOND * SECONDS_IN_MONTH)),
      ),
      1,
      Build.VERSION.SDK_INT
    )
  }

  /**
   * The target date is one month ahead, so now falls between release and target. The reminder
   * carries the texts and an "Annuler" button.
   */
  override fun showModalUpdate() {
    mandatoryUpdateChecker.check(
      buildUpdateConfig(
        appId = EASTER_EGG_MODAL_ID,
        reminder = Reminder(
          0,
          title = "Cette version de l'application MonAppli n'est plus supportée",
          message = "Veuillez installer la version la plus récente.",
          positiveButtonText = "METTRE À JOUR",
          negativeButtonText = "Annuler"
        ),
        targetDate = Date(System.currentTimeMillis() + (MILLISECONDS_IN_SECOND * SECONDS_IN_MONTH)),
      ),
      1,
      Build.VERSION.SDK_INT
    )
  }

  /**
   * The message block a caller does not pass stays empty. The version codes span from 1 to
   * 999999999.
   */
  private fun buildUpdateConfig(
    appId: String,
    reminder: Reminder = Reminder(0, "", "", "", ""),
    updateRequired: UpdateRequired = UpdateRequired("", "", ""),
    targetDate: Date,
  ): MandatoryUpdateConfig = MandatoryUpdateConfig(
    listOf(
      MandatoryUpdate(
        appId = appId,
        onboarding = Onboarding("", "", "", null, ""),
        reminder = reminder,
        updateRequired = updateRequired,
        androidPlacement = "",
        androidVersionCodeMinimum = 1,
        androidVersionNameMinimum = "1.0.0",
        androidVersionCodeTarget = 999999999,
        androidVersionNameTarget = "9.9.9",
        iosVersionCodeMinimum = 1,
        releaseDate = Date(System.currentTimeMillis() - (MILLISECONDS_IN_SECOND * SECONDS_IN_MONTH)),
        targetDate =  targetDate,
        remoteUrl =  "",
      )
    )
  )

  companion object {
    private const val EASTER_EGG_FULL_SCREEN_ID = "EASTER_EGG_FULLSCREEN_IN_APP_UPDATE_ID"
    private const val EASTER_EGG_MODAL_ID = "EASTER_EGG_MODAL_IN_APP_UPDATE_ID"
    private const val MILLISECONDS_IN_SECOND = 1000L
    // 2,628,000 s is 730 h, about 30.4 days. Multiplying by the Long constant keeps the
    // 2,628,000,000 ms product above Int range from overflowing.
    private const val SECONDS_IN_MONTH = 2_628_000
  }
}
