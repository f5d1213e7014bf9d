/*
 * Requests the storage permission group through the utility library, which reports whether it was
 * granted or denied to the callback.
 */
package com.quavafen.wallpaper.utils

import com.blankj.utilcode.constant.PermissionConstants
import com.blankj.utilcode.util.PermissionUtils

object PermissionHelper {
    /** Asks for storage; [callback] hears the user's answer. */
    fun request(callback: PermissionUtils.SimpleCallback) =
        PermissionUtils.permission(PermissionConstants.STORAGE).callback(callback).request()
}
