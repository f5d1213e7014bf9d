/*
 * Renders the launcher screen into a PNG, using Robolectric's native graphics on a fixed 400×720
 * dp xhdpi configuration.
 */
package com.depriv.comme

import android.graphics.Bitmap
import android.graphics.Canvas
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The README's start command (not a test): starts the stub server, opens the launcher screen as the
 * host does (no extras), waits for its data and images, and writes the screen to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        stubServer()
        // The launcher comes from the manifest's launch intent, so no class name is hard-coded,
        // and !! fails if there is none.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val launcher = Class.forName(launch.component!!.className) as Class<FragmentActivity>
        val activity = Robolectric.buildActivity(launcher, launch).setup().get()
        waitUntil(20000) {
            // Ready once the resumed page is a non-empty RecyclerView whose children are all
            // ImageViews holding a drawable; the casts throw if they are other views.
            val grid = activity.shownPage()?.view as RecyclerView?
            grid != null && grid.childCount > 0 &&
                (0 until grid.childCount).all { (grid.getChildAt(it) as ImageView).drawable != null }
        }
        val root = activity.window.decorView
        // Sized from the decor view, so at xhdpi (2 px per dp) a full-screen window gives 800×1440
        // px.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // Resolved against the working directory of the test run.
        val file = File("target/screen.png").absoluteFile
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen of ${launcher.simpleName} written to $file")
    }
}
