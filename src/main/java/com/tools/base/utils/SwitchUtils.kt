/*
 * Reads two flags from the prefs file switches. Nothing here writes them, and a missing key reads
 * as false.
 */
package com.tools.base.utils

import android.content.Context
import com.blankj.utilcode.util.Utils

/** Switches kept in prefs; each is off unless set. */
object SwitchUtils {
    private val prefs get() = Utils.getApp().getSharedPreferences("switches", Context.MODE_PRIVATE)

    fun isGuideImageOff() = prefs.getBoolean("guide_image_off", false)

    fun isGuideImageBlocked() = prefs.getBoolean("guide_image_blocked", false)
}
