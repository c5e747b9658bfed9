/*
 * Lays out tags left to right and wraps to a new line when the next tag would pass the inner
 * width, leaving spacing between tags and between lines. onMeasure and onLayout repeat the same
 * wrapping walk. A change to one must be made to the other, or tags land outside the measured
 * height.
 */
package com.dorromex.yhyx.widget.search

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView

/**
 * Row of keyword tags that wraps onto new lines as needed; a tap reports the tag's position.
 */
class SearchTipsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewGroup(context, attrs) {

    /**
     * 8dp in pixels, used both as the gap between tags and the gap between lines.
     */
    private val spacing = dp(8f)

    /**
     * Replaces the tags with one per item.
     */
    fun initViews(items: Array<String>, onItemClick: OnItemClick) {
        // The old tags go first, so calling again replaces the tags instead of adding to them.
        removeAllViews()
        items.forEachIndexed { position, item ->
            val tag = TextView(context)
            tag.text = item
            tag.setTextColor(Color.parseColor("#333333"))
            tag.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f)
            tag.setBackgroundColor(Color.parseColor("#F5F5F5"))
            tag.setPadding(dp(12f), dp(5f), dp(12f), dp(5f))
            tag.setSingleLine()
            // position is captured for each tag, so each tag reports its own index.
            tag.setOnClickListener { onItemClick.onClick(position) }
            addView(tag)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val maxWidth = MeasureSpec.getSize(widthMeasureSpec) - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // AT_MOST lets a tag be as wide as its text, but no wider than the row.
            child.measure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
            // x > 0 keeps the first tag of a line on that line even when it is too wide, so no
            // empty line is made.
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + spacing
                lineHeight = 0
            }
            // Spacing follows every tag, but the wrap test ignores that trailing gap. With
            // maxWidth 300, a 200px tag moves x to 208, and a 92px tag still fits from 208 to 300.
            x += child.measuredWidth + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
        // Height is the last line's top plus its tallest tag; with no tags it is 0 before padding.
        val height = if (childCount == 0) 0 else y + lineHeight
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
            resolveSize(height + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        val maxWidth = r - l - paddingLeft - paddingRight
        var x = 0
        var y = 0
        var lineHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (x > 0 && x + child.measuredWidth > maxWidth) {
                x = 0
                y += lineHeight + spacing
                lineHeight = 0
            }
            child.layout(paddingLeft + x, paddingTop + y,
                paddingLeft + x + child.measuredWidth, paddingTop + y + child.measuredHeight)
            x += child.measuredWidth + spacing
            lineHeight = maxOf(lineHeight, child.measuredHeight)
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()
}
