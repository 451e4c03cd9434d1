/*
 * Guesses whether the app runs on an emulator by matching Build properties against common emulator
 * markers. BillingManager uses the answer to skip connecting to the billing service.
 */
package com.fenrozo.battle.ui.util.billing

import android.os.Build

object EmulatorDetector {

    @JvmStatic
    fun isEmulator(): Boolean {
        val brand = Build.BRAND
        val device = Build.DEVICE
        // Both brand and device must start with generic; if only one does, the check falls through
        // to the broader tests below.
        if (brand.startsWith("generic") && device.startsWith("generic"))
            return true
        val fingerprint = Build.FINGERPRINT
        val hardware = Build.HARDWARE
        val model = Build.MODEL
        val manufacturer = Build.MANUFACTURER
        val product = Build.PRODUCT
        // Any one match returns true; the tests are case-sensitive prefix or substring checks, so
        // Emulator in the model matches only with that capitalisation.
        return (fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for x86")
                || manufacturer.contains("Genymotion")
                || product.contains("sdk_google")
                || product.contains("google_sdk")
                || product.contains("sdk")
                || product.contains("sdk_x86")
                || product.contains("vbox86p")
                || product.contains("emulator")
                || product.contains("simulator"))
    }
}
