/*
 * Exercises AIResultActivity under Robolectric against the shared stub server. Each test builds
 * the activity with its prompt as the extra under key "", then polls through waitUntil, which
 * idles the main looper between checks, because generation, saving and analytics finish off the
 * main thread. Outcomes are read from the binding's views, the "" key of EventBus and PrefsUtils,
 * Robolectric's toast, dialog and intent shadows, and the events the collector has received.
 */
package com.depriv.comme

import android.Manifest
import android.content.pm.PackageManager
import android.os.Environment
import android.provider.Settings
import android.util.Base64
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.PathUtils
import com.blankj.utilcode.util.UtilsTransActivity
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.utils.PrefsUtils
import com.quavafen.ai.AIResultActivity
import com.quavafen.ai.DownloadTipsDialog
import com.quavafen.ai.model.AIViewModel
import com.quavafen.wallpaper.realpage.dialog.NormalDialog
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import stub.StubServer
import java.io.File

@RunWith(RobolectricTestRunner::class)
class AiResultTest {

    /**
     * Kept so the analytics test can count the collector's events, since every test in the JVM
     * shares one instance.
     */
    private lateinit var server: StubServer

    @Before
    fun startServer() {
        server = stubServer()
    }

    /**
     * setup() takes the activity through create, start and resume, so it has already begun its
     * work when this returns.
     */
    private fun open(prompt: String): AIResultActivity = Robolectric.buildActivity(
        AIResultActivity::class.java, intentWith(AIResultActivity::class.java, prompt)
    ).setup().get()

    /**
     * A live list of the Int values this activity's observer receives under key "", in arrival
     * order, so tests poll it rather than read it once.
     */
    private fun AIResultActivity.busValues() = mutableListOf<Int>().also { values ->
        EventBus.observeInt("", this) { values += it }
    }

    @Test
    fun aPromptGivesAnImage() {
        val activity = open("a cat on the moon")
        val bus = activity.busValues()
        waitUntil { activity.binding.loadingView.visibility == View.INVISIBLE }
        // Success is expected to post 1 on the bus and to store 1 under the same key in
        // PrefsUtils.
        waitUntil { bus.lastOrNull() == 1 }
        assertEquals(1, PrefsUtils.getInt(""))
    }

    @Test
    fun anEmptyPromptToastsAndLetsLeave() {
        val activity = open("")
        val bus = activity.busValues()
        waitUntil { ShadowToast.shownToastCount() == 1 }
        // last() throws if nothing arrived, so the bus must already hold a value once the toast
        // shows, and 0 marks the empty-prompt outcome.
        assertEquals(0, bus.last())
        assertEquals(View.VISIBLE, activity.binding.loadingView.visibility)
        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun saveWritesTheDecodedImageUnderPicturesAndLetsLeave() {
        // Mounted storage and both permissions granted in advance let Save write at once, with no
        // permission screen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED)
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        val activity = open("a red fox")
        waitUntil { activity.binding.loadingView.visibility == View.INVISIBLE }
        activity.binding.btnSave.performClick()
        waitUntil { ShadowToast.shownToastCount() == 1 }
        Thread.sleep(100)
        // single fails unless exactly one broadcast carries data, and that data's URI path is
        // taken as the saved file.
        val saved = File(shadowOf(app).broadcastIntents.single { it.data != null }.data!!.path!!)
        assertEquals(File(PathUtils.getExternalPicturesPath()), saved.parentFile)
        val base64 = ViewModelProvider(activity)[AIViewModel::class.java].resultLiveData().value!!.imageBase64
        // The file must hold exactly the bytes that the result's base64 decodes to.
        assertArrayEquals(Base64.decode(base64, Base64.DEFAULT), saved.readBytes())
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun leavingAsksFirst() {
        val activity = open("a boat")
        activity.binding.btnBack.performClick()
        var dialog = ShadowDialog.getLatestDialog() as DownloadTipsDialog
        // The first dialog's primary button only dismisses it; the second dialog, opened by the
        // close button, leaves through its secondary button.
        dialog.findViewById<View>(R.id.btn_primary)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        activity.binding.btnClose.performClick()
        dialog = ShadowDialog.getLatestDialog() as DownloadTipsDialog
        dialog.findViewById<View>(R.id.btn_secondary)!!.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusedStorageOpensTheGuideToTheAppSettings() {
        val activity = open("a forest")
        waitUntil { activity.binding.loadingView.visibility == View.INVISIBLE }
        activity.binding.btnSave.performClick()
        // the user refuses in the system's permission screen
        val intent = shadowOf(activity).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(intent.component!!.className) as Class<UtilsTransActivity>
        // The permission screen is built by hand from the started intent and then answered with a
        // denial for every permission it requested.
        val ask = Robolectric.buildActivity(screen, intent).setup().get()
        val request = shadowOf(ask).lastRequestedPermission
        ask.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // The denial shows the guide dialog with its image visible, and its primary button starts
        // the app-details settings screen for this package, for a result.
        val dialog = ShadowDialog.getLatestDialog() as NormalDialog
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.iv_image)!!.visibility)
        dialog.findViewById<View>(R.id.btn_primary)!!.performClick()
        val settings = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.intent.action)
        assertEquals("package:" + app.packageName, settings.intent.dataString)
    }

    @Test
    fun aTappedButtonsEventReachesTheCollector() {
        // a device grants these at install
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.ACCESS_NETWORK_STATE)
        val activity = open("a lighthouse")
        val before = server.events.size
        activity.binding.btnBack.performClick()
        waitUntil(10000) {
            // the SDK stores the event on its own thread, then sends what is stored when flushed
            SensorsDataAPI.sharedInstance().flush()
            // Locked because iterating a synchronized list needs its monitor; only events after
            // the count taken before the tap are searched, so earlier tests' events cannot match.
            synchronized(server.events) { server.events.drop(before).any { it.optString("event") == "Click" } }
        }
    }
}
