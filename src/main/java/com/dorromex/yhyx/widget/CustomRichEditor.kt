/*
 * Adds an image insert with explicit width and height, built as an HTML tag and sent through the
 * editor's JavaScript calls.
 */
package com.dorromex.yhyx.widget

import android.content.Context
import android.util.AttributeSet
import jp.wasabeef.richeditor.RichEditor

class CustomRichEditor : RichEditor {
    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    fun insertImage(url: String, alt: String, w: Int, h: Int) {
        this.exec("javascript:RE.prepareInsert();");
        // 转义引号，避免破坏 HTML 属性和 JS 字符串
        val imageTag = "<img src=\"${url.replace("\"", "&quot;")}\" alt=\"${alt.replace("\"", "&quot;")}\" width=\"$w\" height=\"$h\" />"
        // Backslashes are doubled before quotes are escaped, so the backslash added for a quote is
        // not doubled again; for example, a' becomes a\' inside the single-quoted JS string.
        this.exec("javascript:RE.insertHTML('${imageTag.replace("\\", "\\\\").replace("'", "\\'")}');")
    }
}
