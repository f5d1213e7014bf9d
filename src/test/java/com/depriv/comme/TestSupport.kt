/*
 * Shared helpers that let tests reach the application, start the single stub server, wait for
 * asynchronous work by idling the main looper, and build intents whose single extra uses key "".
 */
package com.depriv.comme

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.quavafen.wallpaper.home.FakeHomeSecInnerFragment
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import stub.StubServer
import java.net.URI

/**
 * Read anew on each access, so it follows the application of the running test.
 */
val app get() = RuntimeEnvironment.getApplication()

/** The stub server on the port of the app's server_url setting, once per test JVM. */
fun stubServer(): StubServer = StubServer.start(URI(app.getString(R.string.server_url)).port)

/** Runs the main looper until [condition] holds (work also runs on other threads). */
fun waitUntil(timeoutMillis: Long = 5000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMillis
    // The condition is checked before any idling, so one already true returns at once, and the
    // deadline is checked only between passes.
    while (!condition()) {
        if (System.currentTimeMillis() > end) fail("timed out waiting")
        ShadowLooper.idleMainLooper()
        Thread.sleep(10)
    }
}

/** An Intent for [cls] whose extras all share the key "", as the app's hidden keys are at run time. */
fun intentWith(cls: Class<*>, value: Any?): Intent = Intent(app, cls).apply {
    // Any other value, null included, leaves the Intent with no extra.
    when (value) {
        is Int -> putExtra("", value)
        is String -> putExtra("", value)
    }
}

/** The category page that the pager shows. */
fun FragmentActivity.shownPage(): FakeHomeSecInnerFragment? =
    supportFragmentManager.fragments.filterIsInstance<FakeHomeSecInnerFragment>().firstOrNull { it.isResumed }
