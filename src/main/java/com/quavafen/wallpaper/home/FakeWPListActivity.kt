/*
 * Shows a title, a horizontal row of category labels and a pager of category pages, and keeps the
 * row and the pager in step. onPageReady observes the view model, fills categoryList, marks one
 * category selected and then builds the pager. Both adapters hold the same categoryList object, so
 * changes made in place reach both. Tapping a label moves the pager, and a settled swipe moves the
 * label selection.
 */
package com.quavafen.wallpaper.home

import android.view.LayoutInflater

import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.depriv.comme.R
import com.depriv.comme.databinding.ActivityFakeWplistBinding
import com.quavafen.template.StringCipher
import com.quavafen.wallpaper.bean.WallPaperCategoryBean
import com.quavafen.wallpaper.realpage.home.adapter.LazyLabelAdapter
import com.quavafen.wallpaper.realpage.home.vm.LazyHomeViewModel
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.StatusBarUtils

class FakeWPListActivity : AbstractActivity<ActivityFakeWplistBinding>() {

    /**
     * Read from the launching intent in initView. It picks the title, is passed to every page and
     * to loadCategories, and the value 11 turns on a name match for the start page.
     */
    private var listType = 1
    private val viewModel by viewModels<LazyHomeViewModel>()
    var categoryList = ArrayList<WallPaperCategoryBean>()
    /**
     * Index of the page shown; it starts at 1, so with five categories the second one opens first.
     */
    var currentPosition = 1
    var  labelAdapter: LazyLabelAdapter?=null
    var pagerAdapter: FakeHomeInnerAdapter?=null

    override fun createBinding(inflater: LayoutInflater): ActivityFakeWplistBinding {
        return ActivityFakeWplistBinding.inflate(inflater)
    }

    override fun initView() {
        StatusBarUtils.setLightMode(this, false)
        listType = intent.getIntExtra(StringCipher.decryptString(""), 1)
        val title = if (listType == 1) {
            StringCipher.decryptString("")
        } else {
            StringCipher.decryptString("")
        }
        binding.tvTitle.setText(title)
        initLabelList()
        binding.back.setOnClickListener { onBackPressed() }
    }

    private fun initLabelList() {
        // Created only once and wraps categoryList itself, so later changes to the list need only
        // notifyDataSetChanged.
        if (labelAdapter == null) {
            labelAdapter = LazyLabelAdapter(
                this,
                categoryList,
                R.layout.adapter_lazy_label_item_110726
            )
        }
        val manager = LinearLayoutManager(this)
        manager.setOrientation(LinearLayoutManager.HORIZONTAL)
        binding.rvLabel.setLayoutManager(manager)
        binding.rvLabel.setAdapter(labelAdapter)
        labelAdapter?.setOnItemClickListener(object : LazyLabelAdapter.OnItemClickListener() {
            override fun onItemClick(pos: Int, bean: WallPaperCategoryBean) {
                binding.viewPager.setCurrentItem(pos)
                currentPosition = pos
            }
        })
        labelAdapter?.notifyDataSetChanged()
    }

    private fun setupViewPager(){
        pagerAdapter = FakeHomeInnerAdapter(listType, categoryList, this)
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.setOffscreenPageLimit(1)
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {

            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
                if (categoryList.isEmpty()) {
                    return
                }
                // Acts only once a swipe has fully settled. Every category is cleared and only the
                // pager's current item is set selected, e.g. settling on page 3 leaves only
                // categoryList[3] selected, and then the label row scrolls to it.
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    currentPosition = binding.viewPager.getCurrentItem()
                    val count = categoryList.size
                    var i = 0
                    while (i < count) {
                        categoryList.get(i).select = false
                        i++
                    }
                    categoryList[currentPosition].select = true
                    labelAdapter?.notifyDataSetChanged()
                    binding.rvLabel.scrollToPosition(currentPosition)
                }
            }
        })

        // An index past the end falls back to 1 before the pager is moved there.
        if(currentPosition >= categoryList.size){
            currentPosition = 1
        }

        //选中
        binding.viewPager.setCurrentItem(currentPosition)
        try {
            // Reads a private ViewPager2 field into recyclerView, then a private int field
            // declared on RecyclerView, and stores that int times 8. Any exception, such as a
            // missing field, a null value or a failed cast, is caught and ignored.
            var field = ViewPager2::class.java.getDeclaredField(StringCipher.decryptString(""))
            field.isAccessible = true
            val recyclerView = field.get(binding.viewPager) ?: throw NullPointerException(StringCipher.decryptString(""))
            field = RecyclerView::class.java.getDeclaredField(StringCipher.decryptString(""))
            field.isAccessible = true
            val touchSlop = field.get(recyclerView) ?: throw NullPointerException(StringCipher.decryptString(""))
            field.set(recyclerView, touchSlop as Int * 8) // "8" 为滑动的倍数,可以根据效果适当调节
        } catch (e: Exception) {
        }
    }

    override fun onPageReady(){
        viewModel.getCategoryData()?.observe(this) {
            if (!it.isNullOrEmpty()) {
                // Refilled in place so both adapters see the new data; null or empty results are
                // skipped and leave the old list.
                categoryList.clear()
                categoryList.addAll(it)
                if(categoryList.size>0) {
                    // For listType 11, the start page is the last category whose name matches,
                    // overriding the default index.
                    if(listType == 11){
                        for(i in 0..categoryList.size-1){
                            if(StringCipher.decryptString("") == categoryList.get(i).name){
                                currentPosition = i
                            }
                        }
                    }

                    // When the index is out of range, the first category is marked instead, e.g.
                    // with one category and currentPosition 1, categoryList[0] is selected.
                    if(currentPosition < categoryList.size)
                        categoryList[currentPosition].select = true
                    else
                        categoryList[0].select = true
                }
                labelAdapter?.notifyDataSetChanged()

                setupViewPager()

            }
        }
        // Called after the observer is attached so the loaded categories reach it.
        viewModel.loadCategories(listType)
    }

}
