/*
 * Stand-in for richeditor-android 1.2.x (not served here): our own small replacement, written from
 * this app's calls. A WebView holding one editable page; exec runs a "javascript:" line in it. The
 * page's RE object has what the app's CustomRichEditor calls: prepareInsert() keeps the caret,
 * insertHTML(html) puts the html there.
 */
package jp.wasabeef.richeditor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class RichEditor extends WebView {

    private static final String EDITOR_PAGE = "<!DOCTYPE html><html><head>"
            + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
            + "<style>body{margin:0;padding:8px;} #editor{min-height:100%;outline:none;} img{max-width:100%;}</style>"
            + "</head><body><div id=\"editor\" contenteditable=\"true\"></div><script>"
            + "var RE={};RE.editor=document.getElementById('editor');RE.range=null;"
            + "RE.prepareInsert=function(){var s=window.getSelection();"
            + "if(s.rangeCount>0){RE.range=s.getRangeAt(0).cloneRange();}};"
            + "RE.insertHTML=function(html){RE.editor.focus();var s=window.getSelection();"
            + "if(RE.range){s.removeAllRanges();s.addRange(RE.range);}"
            + "document.execCommand('insertHTML',false,html);};"
            + "</script></body></html>";

    public RichEditor(Context context) {
        this(context, null);
    }

    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getSettings().setJavaScriptEnabled(true);
        loadDataWithBaseURL(null, EDITOR_PAGE, "text/html", "UTF-8", null);
    }

    /** Runs one line of script in the page ("javascript:" in front is allowed). */
    protected void exec(String trigger) {
        String script = trigger.startsWith("javascript:") ? trigger.substring("javascript:".length()) : trigger;
        evaluateJavascript(script, null);
    }
}
