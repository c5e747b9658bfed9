/*
 * Stand-in for BGAQRCode 1.3.x (not served here): our own small replacement. The scan box drawn
 * over the camera picture: a dimmed surround, a square frame and the tip text under it.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a fixed scan box with no animation: a centred square three fifths of the smaller side, the
 * area around it dimmed, and the tip text starting two text heights below it, one line per
 * newline.
 */
public class ScanBoxView extends View {
    private final Paint dimPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tipText = "将二维码放入框内，即可自动扫描";

    public ScanBoxView(Context context) {
        this(context, null);
    }

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        dimPaint.setColor(0x66000000);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextSize(14 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText == null ? "" : tipText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth();
        int h = getHeight();
        int size = Math.min(w, h) * 3 / 5;
        int left = (w - size) / 2;
        int top = (h - size) / 2;
        canvas.drawRect(0, 0, w, top, dimPaint);
        canvas.drawRect(0, top + size, w, h, dimPaint);
        canvas.drawRect(0, top, left, top + size, dimPaint);
        canvas.drawRect(left + size, top, w, top + size, dimPaint);
        canvas.drawRect(left, top, left + size, top + size, framePaint);
        float y = top + size + textPaint.getTextSize() * 2;
        for (String line : tipText.split("\n")) {
            canvas.drawText(line, w / 2f, y, textPaint);
            y += textPaint.getTextSize() * 1.4f;
        }
    }
}
