/*
 * Opens a URL with whichever app handles ACTION_VIEW for it.
 */
package com.quavafen.wallpaper.utils

import android.content.Context
import android.content.Intent
import android.net.Uri

object PageLauncher {
    /** Opens the page at [url]; [newTask] opens it in a task of its own. */
    fun open(context: Context, url: String, newTask: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        if (newTask) {
            // A non-activity context needs this flag or startActivity throws. If no app handles
            // the URL, ActivityNotFoundException is thrown.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
