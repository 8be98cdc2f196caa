/*
 * Works out whether the app runs on a phone, a tablet or a TV. The tablet answer comes from a
 * boolean resource, and a set of system checks can override either answer with TV. The result is
 * computed once, while the object is constructed, and getDeviceType returns that cached value.
 */
package ui2

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.hardware.camera2.CameraAccessException
import android.hardware.camera2.CameraManager
import app.config2.DeviceTypeProvider
import app.databinding3.BooleanResources
import app.logging2.Logger
import app.resources.ResourceProvider
import com.syvetro.fx.core.models.DefaultLogServiceTag
import com.syvetro.fx.logstash.models.DeviceType

class ConfigServiceImpl(
  private val resourcesService: ResourceProvider,
  private val logger: Logger,
  private val context: Context
) : DeviceTypeProvider {

  override val isTabletDevice: Boolean
    get() = resourcesService.getBoolean(BooleanResources.IS_TABLET)

  /**
   * Runs in the constructor, so context must be usable then. TV wins over the tablet flag: a
   * tablet-flagged device with no touchscreen reports TV.
   */
  private val deviceType: DeviceType = isTabletDevice.run {
    when (this) {
      true -> DeviceType.TABLET
      else -> DeviceType.PHONE
    }
  }.let { if (context.isTvDevice()) DeviceType.TV else it }

  override fun getDeviceType(): DeviceType = deviceType

  private fun hasNoCameras(cameraManager: CameraManager): Boolean {

    // Starts as true, so a failed read of the camera list is logged and counts as having no
    // cameras.
    var result = true

    try {

      val cameraIdList = cameraManager.cameraIdList
      result = cameraIdList.isEmpty()

    } catch (e: CameraAccessException) {

      logger.logError(TAG, e)

    }

    return result
  }


  private fun Context.isTvDevice(): Boolean {

    val uiModeManager = getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
    val packageManager = packageManager
    val cameraManager = getSystemService(Context.CAMERA_SERVICE) as CameraManager

    // Any single check is enough: TV UI mode, no touchscreen, the leanback feature, or no cameras.
    return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
      || !packageManager.hasSystemFeature(PackageManager.FEATURE_TOUCHSCREEN)
      || packageManager.hasSystemFeature(PackageManager.FEATURE_LEANBACK)
      || hasNoCameras(cameraManager)
  }

  companion object {
    private val TAG = DefaultLogServiceTag.create(
        "Service",
        ConfigServiceImpl::class.java.simpleName
    )
  }
}
