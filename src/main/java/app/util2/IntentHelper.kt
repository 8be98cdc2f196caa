/*
 * Android helpers: a wrapping request-id counter, opening a URL in a preferred browser, and
 * sharing text through a chooser.
 */
package app.util2

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import java.util.concurrent.atomic.AtomicInteger

private var sessionCounter = AtomicInteger(1000)

/**
 * Returns the counter plus one, wrapping back to 1000 once it would exceed 0xffffff. The first
 * call returns 1001; after 0xffffff the next call returns 1000.
 */
fun nextRequestId(): Int {
    var nextValue = sessionCounter.get() + 1
    if (nextValue > 0xffffff) {
        nextValue = 1000
    }
    sessionCounter.set(nextValue)
    return sessionCounter.get()
}

fun Activity.openUrl(
    url: String,
    onError: (Throwable) -> Unit = {}
) {
    try {
        val viewIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        val testUri = "https://www.google.com"
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(testUri))
        // Prefer the first app able to open a web page
        val pinfoList =
            packageManager.queryIntentActivities(
                intent,
                PackageManager.MATCH_ALL
            )
        // Pins the intent to the first app that handles a plain web page. If that app cannot also
        // handle this URL, resolveActivity returns null and onError runs instead.
        if (pinfoList.isNotEmpty()) {
            viewIntent.setPackage(pinfoList[0].activityInfo.packageName)
        }
        if (viewIntent.resolveActivity(packageManager) == null) {
            onError.invoke(Exception("Can't resolve activity to open the following URL: $url"))
        } else {
            startActivity(viewIntent)
        }
    } catch (e: Exception) {
        onError.invoke(e)
    }
}

fun Activity.shareText(url: String, titleResId: Int) {
    val sendIntent = Intent(Intent.ACTION_SEND)
    sendIntent.type = "text/plain"
    sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
    sendIntent.putExtra(Intent.EXTRA_TEXT, url)
    startActivity(
        Intent.createChooser(
            sendIntent,
            resources.getString(titleResId)
        )
    )
}
