/*
 * Builds its view in code as a three-column grid. It then fetches a list of image URLs on
 * TaskExecutor and posts it to LiveData, which the adapter observes through the view's lifecycle.
 * Its arguments must come from newInstance, because requireArguments throws when they are absent.
 */
package com.quavafen.wallpaper.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.depriv.comme.R
import com.obraren.tool.utils.TaskExecutor
import org.json.JSONArray
import unnamed.UrlHelper
import java.net.URL

/**
 * One category's page: its wallpapers of the list type, from the wallpaper server, in a grid.
 */
class FakeHomeSecInnerFragment : Fragment() {

    /**
     * This belongs to the fragment rather than its view, so a recreated view re-observes it and
     * gets the last list at once.
     */
    private val wallpapers = MutableLiveData<List<String>>()

    val adapter = object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_wallpaper) {
        override fun convert(holder: BaseViewHolder, item: String) {
            // Each item is an image URL, and Glide loads it into the cell's iv_wallpaper, tied to
            // the cell's lifetime.
            Glide.with(holder.itemView).load(item).into(holder.getView<ImageView>(R.id.iv_wallpaper))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = RecyclerView(inflater.context).also {
        it.layoutManager = GridLayoutManager(inflater.context, 3)
        it.adapter = adapter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Observing with viewLifecycleOwner removes the observer when the view is destroyed, so a
        // list that arrives later never reaches a dead view.
        wallpapers.observe(viewLifecycleOwner) { adapter.setList(it) }
        val args = requireArguments()
        // For example, id 5 and type 2 give host/wallpapers?category=5&type=2. A missing key reads
        // as 0 from getInt.
        val url = UrlHelper.host() + "/wallpapers?category=" + args.getInt(KEY_ID) +
                "&type=" + args.getInt(KEY_TYPE)
        // A fetch starts every time the view is created. A network or parse error throws on the
        // pool thread and leaves the grid as it was.
        TaskExecutor.execute {
            val array = JSONArray(URL(url).readText())
            wallpapers.postValue(List(array.length()) { array.getString(it) })
        }
    }

    companion object {
        private const val KEY_ID = "id"
        private const val KEY_TYPE = "type"

        fun newInstance(id: Int, type: Int, position: Int, name: String) =
            FakeHomeSecInnerFragment().apply {
                arguments = bundleOf(KEY_ID to id, KEY_TYPE to type, "position" to position, "name" to name)
            }
    }
}
