/*
 * Loads the categories on TaskExecutor and posts them to LiveData. Each item needs an int id and a
 * string name, and every bean starts unselected.
 */
package com.quavafen.wallpaper.realpage.home.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obraren.tool.utils.TaskExecutor
import com.quavafen.wallpaper.bean.WallPaperCategoryBean
import org.json.JSONArray
import unnamed.UrlHelper
import java.net.URL

class LazyHomeViewModel : ViewModel() {

    private val categoryData = MutableLiveData<List<WallPaperCategoryBean>>()

    fun getCategoryData(): LiveData<List<WallPaperCategoryBean>> = categoryData

    /** The wallpaper server's categories of list type [listType]. */
    fun loadCategories(listType: Int) = TaskExecutor.execute {
        // For example, listType 1 requests host/categories?type=1. A network or parse error throws
        // on the pool thread and nothing is posted.
        val array = JSONArray(URL(UrlHelper.host() + "/categories?type=" + listType).readText())
        categoryData.postValue(List(array.length()) {
            val item = array.getJSONObject(it)
            WallPaperCategoryBean(item.getInt("id"), item.getString("name"))
        })
    }
}
