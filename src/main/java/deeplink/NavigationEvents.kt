/*
 * Extension functions that turn navigation events into Intents and start them from a given
 * Activity.
 */
package deeplink

import android.app.Activity
import android.content.Intent
import tv.tou.android.interactors.navigation.models.contract.NavigationEvent

fun NavigationEvent.ActivityNavigationEvent.startActivity(act: Activity) {
  val intent = Intent(act, cls)
  act.startActivity(intent.putExtras(extras))
}

fun NavigationEvent.FeatureNavigationEvent.startFeature(callingActivity: Activity) {
  val intent = Intent().setClassName(callingActivity, activityFullQualifiedName).putExtras(navigationBundle)
  // When destinationId is set, it becomes the request code so the caller gets a result back;
  // otherwise the activity starts without one.
  destinationId?.let { requestCode ->
    callingActivity.startActivityForResult(intent, requestCode.toInt())
  } ?: run {
    callingActivity.startActivity(intent)
  }
}
