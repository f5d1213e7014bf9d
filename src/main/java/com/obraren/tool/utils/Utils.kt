/*
 * Small app-wide helpers: status-bar icon colour, an int store in the private prefs file
 * app_prefs, and a shared background pool. The store reads the application through Utils, so Utils
 * must be initialised first.
 */
package com.obraren.tool.utils

import android.app.Activity
import android.content.Context
import androidx.core.view.WindowInsetsControllerCompat
import com.blankj.utilcode.util.Utils
import java.util.concurrent.Executors

object StatusBarUtils {
    /** Dark status bar icons when [light] is true, light ones otherwise. */
    fun setLightMode(activity: Activity, light: Boolean) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView)
            .isAppearanceLightStatusBars = light
    }
}

object PrefsUtils {
    private val prefs get() = Utils.getApp().getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    /**
     * A key that was never written reads as 0.
     */
    fun getInt(key: String) = prefs.getInt(key, 0)

    /**
     * apply writes to disk in the background, but getInt sees the new value at once.
     */
    fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
}

/** Runs work off the main thread. */
object TaskExecutor {
    /**
     * A cached pool starts a thread for each busy task and reuses idle ones, so tasks run in
     * parallel with no ordering between them.
     */
    private val pool = Executors.newCachedThreadPool()

    fun execute(task: Runnable) = pool.execute(task)
}
