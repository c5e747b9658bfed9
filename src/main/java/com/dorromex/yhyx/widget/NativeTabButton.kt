/*
 * Builds a vertical tab in code, with a 24dp icon over an 11sp label. The two drawables and the
 * selected flag may be set in any order: the icon shown matches the current flag once that flag's
 * drawable has been set.
 */
package com.dorromex.yhyx.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorromex.yhyx.R
import com.dorromex.yhyx.ui.main.MainActivity

/**
 * One button of the main screen's bottom bar: an icon above a title. selectedButton switches
 * between the selected and unselected icon and text colour; a tap asks MainActivity to show the
 * page at index.
 */
class NativeTabButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val imageView = ImageView(context)
    private val textView = TextView(context)
    /**
     * Both stay null until their setters run, so selecting a button before then clears its icon.
     */
    private var selectedImage: Drawable? = null
    private var unselectedImage: Drawable? = null

    var title: String = ""
        set(value) {
            field = value
            textView.text = value
        }

    var index: Int = 0

    var selectedButton: Boolean = false
        set(value) {
            field = value
            imageView.setImageDrawable(if (value) selectedImage else unselectedImage)
            // The unselected colour matches the one set in init, so a button that was never
            // selected already looks unselected.
            textView.setTextColor(ContextCompat.getColor(context, if (value) R.color.color_main else R.color.color_text2))
        }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // 24dp in pixels for this screen, truncated to an int; at density 3 it gives 72px.
        val size = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, resources.displayMetrics).toInt()
        addView(imageView, LayoutParams(size, size))
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f)
        textView.setTextColor(ContextCompat.getColor(context, R.color.color_text2))
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        // The context must be a MainActivity, or the cast throws on the first tap. index is read
        // when the tap happens, so it may be set after construction.
        setOnClickListener { (context as MainActivity).setFragmentShow(index) }
    }

    fun setSelectedImage(drawable: Drawable) {
        selectedImage = drawable
        // The icon changes now only if the button is already selected; otherwise it waits until
        // selectedButton becomes true.
        if (selectedButton) imageView.setImageDrawable(drawable)
    }

    fun setUnselectedImage(drawable: Drawable) {
        unselectedImage = drawable
        if (!selectedButton) imageView.setImageDrawable(drawable)
    }
}
