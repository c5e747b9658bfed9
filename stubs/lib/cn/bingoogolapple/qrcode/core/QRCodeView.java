/*
 * Stand-in for BGAQRCode 1.3.x (not served here): our own small replacement, a plain stand-in for
 * the camera: the "camera picture" is an image file named by the system property "qrcode.frame".
 * startCamera shows it (or reports onScanQRCodeOpenCameraError when none is set or it can't be
 * read) and reports a dark picture through onCameraAmbientBrightnessChanged; startSpot decodes it
 * off the main thread and reports a code found with onScanQRCodeSuccess on the main thread, after
 * which spotting stops until started again. A picture without a code reports nothing.
 */
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class QRCodeView extends FrameLayout {
    /** System property: the image file that stands for the camera picture. */
    public static final String FRAME_PROPERTY = "qrcode.frame";

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    protected final ImageView mPreview;
    protected final ScanBoxView mScanBoxView;
    protected Delegate mDelegate;

    private final Handler main = new Handler(Looper.getMainLooper());
    private ExecutorService executor;
    private Bitmap frame;
    private boolean spotting;
    private boolean dark;
    private int generation;

    public QRCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QRCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(0xFF000000);
        mPreview = new ImageView(context);
        mPreview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mScanBoxView = new ScanBoxView(context);
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The text in a decoded picture, or null when it holds no code. Runs off the main thread. */
    protected abstract String processBitmapData(Bitmap bitmap);

    public void setDelegate(Delegate delegate) {
        mDelegate = delegate;
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
        if (frame != null) return;
        String path = System.getProperty(FRAME_PROPERTY);
        Bitmap bitmap = path == null || path.isEmpty() ? null : decode(path);
        if (bitmap == null) {
            if (mDelegate != null) mDelegate.onScanQRCodeOpenCameraError();
            return;
        }
        frame = bitmap;
        mPreview.setImageBitmap(bitmap);
        boolean isDark = isDark(bitmap);
        if (isDark != dark) {
            dark = isDark;
            if (mDelegate != null) mDelegate.onCameraAmbientBrightnessChanged(isDark);
        }
    }

    public void stopCamera() {
        stopSpot();
        frame = null;
        mPreview.setImageDrawable(null);
    }

    public void startSpotAndShowRect() {
        mScanBoxView.setVisibility(VISIBLE);
        startSpot();
    }

    public void startSpot() {
        if (frame == null || spotting) return;
        spotting = true;
        final Bitmap picture = frame;
        final int run = ++generation;
        if (executor == null) executor = Executors.newSingleThreadExecutor();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                String text = null;
                try {
                    text = processBitmapData(picture);
                } catch (RuntimeException ignored) {
                }
                final String result = text;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (run != generation || !spotting || result == null || result.isEmpty()) return;
                        spotting = false;
                        if (mDelegate != null) mDelegate.onScanQRCodeSuccess(result);
                    }
                });
            }
        });
    }

    public void stopSpot() {
        spotting = false;
        generation++;
    }

    public void onDestroy() {
        stopCamera();
        if (executor != null) executor.shutdownNow();
        executor = null;
        mDelegate = null;
    }

    private static Bitmap decode(String path) {
        try {
            InputStream in = new FileInputStream(path);
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            return null;
        }
    }

    /** Mean brightness of a coarse grid of pixels below about a quarter of full scale. */
    private static boolean isDark(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) return false;
        long sum = 0;
        int count = 0;
        for (int y = 0; y < h; y += Math.max(1, h / 32)) {
            for (int x = 0; x < w; x += Math.max(1, w / 32)) {
                int c = bitmap.getPixel(x, y);
                sum += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                count++;
            }
        }
        return sum / count < 60;
    }
}
