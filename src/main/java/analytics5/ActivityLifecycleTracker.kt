/*
 * Marks a type that receives the Application activity lifecycle callbacks.
 */
package analytics5

import android.app.Application

interface ActivityLifecycleTracker: Application.ActivityLifecycleCallbacks {
}
