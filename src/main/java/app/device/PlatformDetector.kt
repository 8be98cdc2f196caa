package app.device

import android.content.Context
import android.os.Build

object PlatformDetector {

    /**
     * Brand strings are compared lowercased against Build.BRAND.
     */
    private enum class OemBrand(val brand: String) {
        BELL("bell"),
        TELUS("telus")
    }

    private val knownBrands: Set<String> =
        OemBrand.values().map { it.brand.lowercase() }.toSet()

    /**
     * Whether current device is Android TV.
     *
     * @return true if current device is Android TV.
     */
    fun isAndroidTv(): Boolean {
        // Always false here, so getBrand2 always yields null and the OEM brand path never applies.
        return false
    }

    /**
     * Is the current device a legacy stick.
     *
     * @return true if current device is legacy stick.
     */
    fun isLegacyDevice(): Boolean {
        return false
    }

    /**
     * Is the current device a standard device, either Android phone or Android TV.
     *
     * @return true if current device is OEM Android TV or phone
     */
    fun isStandardDevice(): Boolean {
        return true
    }

    /**
     * Is the current device a Fire TV stick.
     * @return true if current device is Fire TV stick, otherwise false
     */
    /** A device whose sign-in screens offer no account creation (Fire TV). */
    fun isLimited(context: Context): Boolean = context.isFireTv()

    fun Context.isFireTv(): Boolean {
       // Relies on the Fire TV system feature flag from the package manager.
       return packageManager.hasSystemFeature("amazon.hardware.fire_tv")
    }

    /**
     * Holds a brand only after a non-null lookup.
     */
    private var cachedBrand: String? = null

    /**
     * Retrieves the standardized platform brand of the device.
     * Returns the brand only on Android TV for certified brands; otherwise, returns null.
     *
     * @return The platform brand name as a string, or null if not applicable.
     */
    fun getBrand2(): String? {
        // A null result is not stored, so a null lookup is repeated on every call.
        return cachedBrand ?: run {
            // Brand is returned only when the device is Android TV and its brand is listed in
            // OemBrand.
            val brand = Build.BRAND.lowercase().takeIf { isAndroidTv() && isKnownBrand() }
            cachedBrand = brand
            brand
        }
    }

    /**
     * Checks if the current device's brand is in the list of known brands.
     *
     * @return True if the brand is known, false otherwise.
     */
    private fun isKnownBrand(): Boolean {
        val deviceBrand = Build.BRAND.lowercase()
        return knownBrands.contains(deviceBrand)
    }
}
