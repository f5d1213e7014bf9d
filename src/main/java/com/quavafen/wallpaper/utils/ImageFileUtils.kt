/*
 * Writes decoded image bytes to a file in a folder, creating the folder if needed.
 */
package com.quavafen.wallpaper.utils

import android.util.Base64
import java.io.File

object ImageFileUtils {
    /** Decodes [base64] and writes it to [dirPath]/[fileName], making the folder. */
    fun saveBase64(base64: String, fileName: String, dirPath: String): File {
        val dir = File(dirPath).apply { mkdirs() }
        // writeBytes replaces any existing file with that name, and invalid Base64 makes decode
        // throw IllegalArgumentException.
        return File(dir, fileName).apply { writeBytes(Base64.decode(base64, Base64.DEFAULT)) }
    }
}
