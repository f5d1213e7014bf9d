/*
 * View helpers for visibility and for a drawn rounded background. hide keeps the view's space in
 * the layout, while gone removes it.
 */
package com.obraren.tool.base.ext

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.View

fun View.hide() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * A rounded background: a gradient from [startColor] to [endColor], a [strokeColor] border
 * [strokeWidth] dp wide, corners of [radius] dp. Colours as "#RRGGBB" or "#AARRGGBB".
 */
fun View.setShapeBackground(
    startColor: String,
    endColor: String,
    strokeColor: String,
    strokeWidth: String,
    radius: String
) {
    val density = resources.displayMetrics.density
    background = GradientDrawable(
        GradientDrawable.Orientation.LEFT_RIGHT,
        intArrayOf(Color.parseColor(startColor), Color.parseColor(endColor))
    ).apply {
        // Width and radius arrive as dp strings and are scaled by the screen density. For example,
        // "1.5" at density 2 gives a 3 px stroke, with any fraction dropped by toInt. A non-number
        // throws NumberFormatException, and a bad colour makes parseColor throw
        // IllegalArgumentException.
        setStroke((strokeWidth.toFloat() * density).toInt(), Color.parseColor(strokeColor))
        cornerRadius = radius.toFloat() * density
    }
}
