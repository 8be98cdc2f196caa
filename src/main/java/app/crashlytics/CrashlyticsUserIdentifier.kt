package app.crashlytics

import crashlytics.CrashlyticsRcIdService
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** A user identifier that is stored with the crash records. */
class CrashlyticsUserIdentifier : CrashlyticsRcIdService {

  /**
   * Dismissal clears the stored user id by setting it to an empty string.
   */
  override fun onDismiss() {
    FirebaseCrashlytics.getInstance().setUserId("")
  }

  /**
   * On error, rcId becomes the user id attached to crash reports.
   */
  override fun onError(rcId: String) {
    FirebaseCrashlytics.getInstance().setUserId(rcId)
  }
}
