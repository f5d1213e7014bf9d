/*
 * Turns a position into a column and splits the spacing so every cell gives up the same total
 * width.
 */
package com.tools.base.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spacing for a grid of [spanCount] columns: [columnSpace] between columns, [rowSpace] between
 * rows and [edgeSpace] at the left and right edges, every column as wide as the others.
 */
class GridSpaceDecoration(
    private val spanCount: Int,
    private val columnSpace: Int,
    private val rowSpace: Int,
    private val edgeSpace: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val column = position % spanCount
        // perItem is the width each cell loses. For example, with 3 columns, columnSpace 10 and
        // edgeSpace 20, perItem is (40+20)/3 = 20, and the left and right offsets are 20 and 0,
        // then 10 and 10, then 0 and 20. Integer division may leave up to spanCount-1 pixels
        // unspread.
        val perItem = (2 * edgeSpace + (spanCount - 1) * columnSpace) / spanCount
        outRect.left = edgeSpace + column * (columnSpace - perItem)
        outRect.right = perItem - outRect.left
        // Only the first row gets no top space.
        outRect.top = if (position >= spanCount) rowSpace else 0
    }
}
