/*
 * Checks AI-tab plumbing without opening a screen: AIViewModel filling its keyword and config
 * LiveData from the stub server, the ARouter paths that lead to the tab and the result screen, and
 * EventBus observers sharing one key while each receives only values of its own type.
 */
package com.depriv.comme

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.obraren.tool.core.bus.AppBus
import com.obraren.tool.core.bus.EventBus
import com.quavafen.ai.AIResultActivity
import com.quavafen.ai.AiTabFragment
import com.quavafen.ai.model.AIViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AiTabTest {

    @Test
    fun theViewModelLoadsKeywordsAndConfigFromTheServer() {
        // The server must be running before the requests go out, and its handle is not needed
        // here.
        stubServer()
        val viewModel = AIViewModel()
        viewModel.loadKeywords()
        viewModel.loadConfig()
        // Both loads finish asynchronously, so the test waits for both values before asserting.
        waitUntil { viewModel.keywordLiveData().value != null && viewModel.configLiveData().value != null }
        assertEquals(listOf("sunset", "forest", "neon city", "cat", "mountain lake", "starry sky"), viewModel.keywordLiveData().value)
        val config = viewModel.configLiveData().value!!
        assertEquals(listOf("512x512", "480x640", "640x480"), config.resolutionList!!.map { it.type })
        assertEquals("Realistic", config.styleList!![0].desc)
        assertEquals("realistic_style", config.styleList!![0].type)
    }

    @Test
    fun theAiRoutesLeadToTheTabAndTheResultScreen() {
        assertTrue(ARouter.getInstance().build("/ai/createFragment").navigation() is AiTabFragment)
        val postcard = ARouter.getInstance().build("/ai/resultActivity")
        // completion resolves the postcard's destination without starting the activity.
        LogisticsCenter.completion(postcard)
        assertEquals(AIResultActivity::class.java, postcard.destination)
    }

    @Test
    fun theBusHandsEachObserverOnlyValuesOfItsType() {
        val owner = object : LifecycleOwner {
            // An owner with no activity behind it, moved straight to RESUMED so it is active from
            // the start.
            val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
            override fun getLifecycle() = registry
        }
        val ints = mutableListOf<Int>()
        val strings = mutableListOf<String>()
        EventBus.observeInt("vip", owner) { ints += it }
        EventBus.observeString("vip", owner) { strings += it }
        AppBus.post("vip", 1)
        waitUntil { ints == listOf(1) }
        AppBus.post("vip", "member")
        waitUntil { strings == listOf("member") }
        // The String post must not have reached the Int observer, which still holds only the 1.
        assertEquals(listOf(1), ints)
    }
}
