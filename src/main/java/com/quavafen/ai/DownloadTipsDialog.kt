/*
 * Reuses NormalDialog's layout and listener, and only makes its second button visible.
 */
package com.quavafen.ai

import android.content.Context
import android.view.View
import com.depriv.comme.R
import com.quavafen.wallpaper.realpage.dialog.NormalDialog

/**
 * The leave dialog: NormalDialog's button (stay, onPrimaryClick) and a second one (leave,
 * onSecondaryClick).
 */
class DownloadTipsDialog(context: Context, page: String) : NormalDialog(context, page) {
    init {
        // The parent's init has already set the content view, so the button exists by this point.
        findViewById<View>(R.id.btn_secondary).visibility = View.VISIBLE
    }
}
