/*
 * Tests FakeWPListActivity's label strip and pager against the stub server: the categories for a
 * list type, the first selection, how tapping a label or swiping the pager moves the selected
 * page, and the wallpaper URLs a category page loads. open waits for the pager's adapter, and
 * tests then poll the selection because paging settles asynchronously.
 */
package com.depriv.comme

import android.widget.TextView
import com.quavafen.wallpaper.home.FakeWPListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class WallpaperListTest {

    @Before
    fun startServer() {
        stubServer()
    }

    private fun open(listType: Int): FakeWPListActivity {
        val activity = Robolectric.buildActivity(
            FakeWPListActivity::class.java, intentWith(FakeWPListActivity::class.java, listType)
        ).setup().get()
        waitUntil { activity.binding.viewPager.adapter != null }
        // One more idle lets pending layout and posted work run, so label view holders exist
        // before tests look them up.
        ShadowLooper.idleMainLooper()
        return activity
    }

    private fun FakeWPListActivity.selectedLabels() =
        categoryList.indices.filter { binding.rvLabel.findViewHolderForAdapterPosition(it)?.itemView?.isSelected == true }

    @Test
    fun listTypeGivesOneLabelPerCategoryWithTheSecondSelectedAndBackCloses() {
        // With list type 11 the screen is expected to start on position 1, both in the labels and
        // in the pager.
        val activity = open(11)
        assertEquals(listOf("Live", "Anime", "Abstract"), activity.categoryList.map { it.name })
        assertEquals(3, activity.binding.rvLabel.adapter!!.itemCount)
        val label = activity.binding.rvLabel.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Anime", label.text)
        assertEquals(listOf(1), activity.selectedLabels())
        assertEquals(1, activity.binding.viewPager.currentItem)
        activity.binding.back.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun tappingALabelSwitchesThePage() {
        val activity = open(1)
        activity.binding.rvLabel.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // scrollState 0 is the idle state, so the switch has settled before the page is checked.
        waitUntil { activity.binding.viewPager.scrollState == 0 && activity.selectedLabels() == listOf(0) }
        assertEquals(0, activity.binding.viewPager.currentItem)
        assertEquals(0, activity.currentPosition)
    }

    @Test
    fun swipingThePagerMovesTheSelection() {
        val activity = open(1)
        val pager = activity.binding.viewPager
        pager.beginFakeDrag()
        // Dragging left by 70% of a page from page 1 passes the halfway point, so the pager
        // settles on page 2.
        pager.fakeDragBy(-pager.width * 0.7f)
        pager.endFakeDrag()
        waitUntil { pager.scrollState == 0 && activity.selectedLabels() == listOf(2) }
        assertEquals(2, pager.currentItem)
        assertTrue(activity.categoryList[2].select)
    }

    @Test
    fun aCategoryPageListsItsWallpapers() {
        val activity = open(1)
        waitUntil { activity.shownPage()?.adapter?.data?.isNotEmpty() == true }
        val urls = activity.shownPage()!!.adapter.data
        assertEquals(5, urls.size)
        // The first URL is expected to be image 0 of category 102 under the server's /img/ path.
        assertTrue(urls[0], urls[0].endsWith("/img/102/0.png"))
    }
}
