/*
 * Keeps its times in the private prefs file timestamps.
 */
package com.rn.io.utils

import android.content.Context
import com.blankj.utilcode.util.Utils

/** When something last happened, by key, in milliseconds; 0 when never recorded. */
object TimestampStore {
    private val prefs get() = Utils.getApp().getSharedPreferences("timestamps", Context.MODE_PRIVATE)

    fun get(key: String) = prefs.getLong(key, 0L)

    /**
     * This stores the current wall-clock time, so a changed device clock shifts later comparisons.
     * apply writes in the background.
     */
    fun record(key: String) = prefs.edit().putLong(key, System.currentTimeMillis()).apply()
}
