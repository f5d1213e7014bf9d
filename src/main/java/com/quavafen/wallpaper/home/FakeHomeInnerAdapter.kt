/*
 * Supplies ViewPager2 with one page per category. The page count follows the list size, and each
 * page is a FakeHomeSecInnerFragment built from that category's id and name, the shared
 * fragmentType and the page's position.
 */
package com.quavafen.wallpaper.home

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.quavafen.wallpaper.bean.WallPaperCategoryBean

/**
 * 假页面中的列表分类页
 */
class FakeHomeInnerAdapter (val fragmentType:Int, private val categories :List<WallPaperCategoryBean>, fragmentActivity: FragmentActivity) : FragmentStateAdapter(fragmentActivity) {
    override fun getItemCount(): Int {
        return categories.size
    }

    override fun createFragment(position: Int): Fragment {
        return FakeHomeSecInnerFragment.newInstance(categories[position].id,fragmentType, position, categories[position].name)
    }



}
