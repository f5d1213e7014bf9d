/*
 * The row's view is the inflated layoutRes, which must have a TextView as its root or binding
 * throws ClassCastException. Clicks go to one listener along with the row's current position and
 * bean. The adapter never changes select itself, so callers update the beans and notify.
 */
package com.quavafen.wallpaper.realpage.home.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.RecyclerView
import com.quavafen.wallpaper.bean.WallPaperCategoryBean

/**
 * The row of category labels: each shows its name, the selected one marked.
 */
class LazyLabelAdapter(
    private val context: Context,
    private val list: List<WallPaperCategoryBean>,
    @LayoutRes private val layoutRes: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    abstract class OnItemClickListener {
        abstract fun onItemClick(pos: Int, bean: WallPaperCategoryBean)
    }

    /**
     * This is null until it is set, and clicks made before then are ignored.
     */
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            LayoutInflater.from(context).inflate(layoutRes, parent, false)
        ) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = list[position]
        (holder.itemView as TextView).text = bean.name
        // isSelected lets a selector drawable or colour in the layout mark the chosen label.
        holder.itemView.isSelected = bean.select
        holder.itemView.setOnClickListener {
            // The position is read at click time, so it stays correct after items move. It is
            // RecyclerView.NO_POSITION if the row is being removed.
            listener?.onItemClick(holder.adapterPosition, bean)
        }
    }

    override fun getItemCount() = list.size
}
