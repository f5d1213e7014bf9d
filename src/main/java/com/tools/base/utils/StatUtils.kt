/*
 * Each method sends one named event with string properties. track builds a JSONObject from the
 * pairs, and a later pair with the same key replaces an earlier one.
 */
package com.tools.base.utils

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.json.JSONObject

/** Hands each event to the Sensors Analytics SDK, which the Application starts. */
object StatUtils {
    fun trackPageShow(page: String) = track("PageShow", "page" to page)

    fun trackClick(page: String, element: String) = track("Click", "page" to page, "element" to element)

    fun trackPermission(permission: String, result: String) =
        track("Permission", "permission" to permission, "result" to result)

    fun trackDialogClick(dialog: String, button: String) =
        track("DialogClick", "dialog" to dialog, "button" to button)

    fun trackEvent(name: String, value: String) = track("CustomEvent", "name" to name, "value" to value)

    /**
     * sharedInstance works only after App has started the SDK with its options.
     */
    private fun track(event: String, vararg properties: Pair<String, String>) =
        SensorsDataAPI.sharedInstance().track(event, JSONObject(properties.toMap()))
}
