/*
 * One category from the server. LazyLabelAdapter shows the mutable select flag as the row's
 * selected state.
 */
package com.quavafen.wallpaper.bean

class WallPaperCategoryBean(val id: Int, val name: String, var select: Boolean = false)
