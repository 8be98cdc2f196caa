package com.lannovo.ui.component

import android.content.Context
import app.device.PlatformDetector.isFireTv

/**
 * The device as the other version's screens ask about it, from the program's device detection.
 */
class DeviceInfo(private val context: Context) {

    fun isFireTv(): Boolean = context.isFireTv()
}
