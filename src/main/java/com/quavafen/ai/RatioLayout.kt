/*
 * A FrameLayout whose height follows its width at a set ratio.
 */
package com.quavafen.ai

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Keeps its width / height at the ratio given; 0 leaves the height free. */
class RatioLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private var ratio = 0f

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        // requestLayout makes the new ratio take effect at the next measure pass.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (ratio <= 0f) {
            return super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
        // For example, a width of 1080 at ratio 0.75 gives a height of 1440. The spec's size is
        // used even in UNSPECIFIED mode, where it may be 0.
        val height = (MeasureSpec.getSize(widthMeasureSpec) / ratio).toInt()
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY))
    }
}
