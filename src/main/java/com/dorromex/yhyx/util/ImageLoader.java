/*
 * Wraps Glide so a screen can show a server or local image with one call. Most methods first turn
 * a relative path into a full address: if the text contains no "http", the API base from UrlUtils
 * is prefixed. Some methods also run the text through EncodeUtils.htmlDecode first. The variants
 * differ in their placeholder and error drawables, in whether the bitmap is drawn as a circle
 * through RoundedBitmapDrawable, and in caching. Exceptions thrown while building a request are
 * printed and swallowed, so the call simply returns.
 */
package com.dorromex.yhyx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.dorromex.yhyx.R;
import com.dorromex.yhyx.net.UrlUtils;
import com.dorromex.yhyx.util.utilcode.EncodeUtils;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * 图片加载类
 */

public class ImageLoader {


    /**
     * 圆形头像加载
     *
     * @param context  上下文
     * @param imageurl 图片路径
     * @param view     ImageView
     */
    public static void loadHead(final Context context, final ImageView view, String imageurl) {
        // An empty or null path loads the default avatar at once and skips decoding, so htmlDecode
        // never receives an empty path here.
        if (TextUtils.isEmpty(imageurl)) {
            Glide.with(context).load(R.drawable.default_avatar).into(view);
            return;
        }

        try {
            //编码解码
            imageurl = EncodeUtils.htmlDecode(imageurl).toString();
            //判断路径是网络或本地路径
            if (!TextUtils.isEmpty(imageurl) && !imageurl.contains("http")) {
                // The check is a substring match. "uploads/a.png" becomes the base followed by
                // "uploads/a.png", while any text containing "http" anywhere is used as is. No
                // slash is inserted between the base and the path.
                imageurl = new UrlUtils().getAPIHTTP() + imageurl;
            }
            //加载属性配置
            RequestOptions options = new RequestOptions();
            // The avatar drawable is both the placeholder while loading and the fallback on error.
            // centerCrop fills the view before the circle is cut.
            options.centerCrop().placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar);
            // asBitmap is required because the custom target below receives a Bitmap and wraps it
            // in a circular drawable.
            Glide.with(context)
                    .asBitmap()
                    .load(imageurl)
                    .apply(options)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            // With setCircular, the corner radius becomes half the shorter side,
                            // so a non-square bitmap is shown as a circle.
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {
            // The catch covers only building the request. Loading runs asynchronously, and a
            // failure there shows the error drawable instead.
            e.printStackTrace();
        }

    }

    /**
     * 图片加载功能
     *
     * @param context   上下文
     * @param imageview ImageView
     * @param imageUrl  图片路径
     */
    public static void loadImage(Context context, final ImageView imageview, String imageUrl) {
        // When the path is empty this falls back to default_avatar, not to default_image as set
        // for the loaded case below.
        if (TextUtils.isEmpty(imageUrl)) {
            Glide.with(context).load(R.drawable.default_avatar).into(imageview);
            return;
        }

        try {
            //编码解码
            imageUrl = EncodeUtils.htmlDecode(imageUrl).toString();
            //判断路径是网络或本地路径
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
                imageUrl = new UrlUtils().getAPIHTTP() + imageUrl;
            }
            //加载属性配置
            RequestOptions options = new RequestOptions();
            // DiskCacheStrategy.ALL keeps both the source and the transformed data on disk, so a
            // repeated load of the same address can skip the network.
            options.centerCrop().placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 图片加载功能
     *
     * @param context   上下文
     * @param imageview ImageView
     * @param imageUrl  图片路径
     */
    public static void loadImageNoDefault(Context context, final ImageView imageview, String imageUrl) {
        // Unlike loadImage, there is no empty-path check before htmlDecode, and any exception from
        // these steps is caught below.
        try {
            //编码解码
            imageUrl = EncodeUtils.htmlDecode(imageUrl).toString();
            //判断路径是网络或本地路径
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
                imageUrl = new UrlUtils().getAPIHTTP() + imageUrl;
            }
            //加载属性配置
            RequestOptions options = new RequestOptions();
            // Only the caching option is set: no placeholder, no error drawable and no centerCrop,
            // so the view's own scale type applies.
            options.diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 本地圆形头像加载
     *
     * @param context  上下文
     * @param imageurl 图片路径
     * @param view     ImageView
     */
    public static void loadHeadLocal(final Context context, final ImageView view, String imageurl) {

        // The path reaches Glide unchanged, with no decoding and no base prefix, so it must
        // already be a file path or a full address.
        try {
            //加载属性配置
            RequestOptions options = new RequestOptions();
            // Skipping both caches makes every call read the source again, so a file replaced
            // under the same path shows its new content.
            options.centerCrop().placeholder(R.drawable.default_avatar)
                    .error(R.drawable.default_avatar)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .asBitmap()
                    .load(imageurl)
                    .apply(options)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 本地图片加载功能
     *
     * @param context   上下文
     * @param imageview ImageView
     * @param imageUrl  图片路径
     */
    public static void loadImageLocal(Context context, final ImageView imageview, String imageUrl) {
        // Works like loadHeadLocal but without the circle: a rectangular image, default_image as
        // placeholder and error, and no caching.
        try {
            //加载属性配置
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 本地图片加载功能
     *
     * @param context   上下文
     * @param imageview ImageView
     * @param imageUrl  图片路径
     */
    public static void loadImageLocalNoDefault(Context context, final ImageView imageview, String imageUrl) {
        try {
            //加载属性配置
            RequestOptions options = new RequestOptions();
            // Only centerCrop is set, and both caches are skipped. No placeholder or error
            // drawable is set.
            options.centerCrop()
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 圆形头像加载
     *
     * @param context   上下文
     * @param imageurl  图片路径
     * @param view      ImageView
     * @param dafaultId 默认占位图ID
     */
    public static void loadHeadDefault(final Context context, final ImageView view, String imageurl, int dafaultId) {

        // The placeholder and error drawable come from the caller. The path is prefixed but,
        // unlike loadHead, not HTML-decoded.
        try {
            //判断路径是网络或本地路径
            if (!TextUtils.isEmpty(imageurl) && !imageurl.contains("http")) {
                // A null or empty path skips prefixing and goes to Glide as is, which then shows
                // the caller's drawable.
                imageurl = new UrlUtils().getAPIHTTP() + imageurl;
            }
            //加载属性配置
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(dafaultId)
                    .error(dafaultId);
            Glide.with(context)
                    .asBitmap()
                    .load(imageurl)
                    .apply(options)
                    .into(new BitmapImageViewTarget(view) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            RoundedBitmapDrawable circularBitmapDrawable =
                                    RoundedBitmapDrawableFactory.create(context.getResources(), resource);
                            circularBitmapDrawable.setCircular(true);
                            view.setImageDrawable(circularBitmapDrawable);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 图片加载功能
     *
     * @param context   上下文
     * @param imageview ImageView
     * @param imageUrl  图片路径
     * @param dafaultId 默认占位图ID
     */
    public static void loadImageDefault(Context context, final ImageView imageview, String imageUrl, int dafaultId) {
        // Rectangular counterpart of loadHeadDefault, with the same caller-supplied drawable and
        // no decoding.
        try {
            //判断路径是网络或本地路径
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
                imageUrl = new UrlUtils().getAPIHTTP() + imageUrl;
            }
            //加载属性配置
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(dafaultId)
                    .error(dafaultId);
            Glide.with(context)
                    .load(imageUrl)
                    .apply(options)
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 图片加载功能
     *
     * @param context   上下文
     * @param imageview ImageView
     * @param imageUrl  图片路径
     */
    public static void loadImageCover(Context context, final ImageView imageview, String imageUrl) {
        // Only centerCrop is applied. There is no placeholder, no error drawable, no decoding, and
        // Glide's default caching is used.
        try {
            //判断路径是网络或本地路径
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
                imageUrl = new UrlUtils().getAPIHTTP() + imageUrl;
            }
            //加载属性配置
            RequestOptions options = new RequestOptions();
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options.centerCrop())
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * 图片加载高斯模糊
     *
     * @param context   上下文
     * @param imageview ImageView
     * @param imageUrl  图片路径
     */
    public static void loadImageGaoSi(Context context, final ImageView imageview, String imageUrl) {
        try {
            //判断路径是网络或本地路径
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
                // bitmapTransform(new BlurTransformation(20)) builds fresh options holding only
                // the blur, so no placeholder or centerCrop applies. 20 is the radius passed to
                // the blur.
                imageUrl = new UrlUtils().getAPIHTTP() + imageUrl;
            }
            //加载属性配置
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(RequestOptions.bitmapTransform(new BlurTransformation(20)))
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * 图片加载功能
     *
     * @param context   上下文
     * @param imageview ImageView
     * @param imageUrl  图片路径
     * @param imgWidth  图片宽
     * @param imgHeight 图片高
     * @param dwidth    给予宽度
     */
    public static void loadImageLiu(Context context, final ImageView imageview, String imageUrl, int imgWidth, int imgHeight, int dwidth) {
        try {
            // The view is resized before loading so it matches the picture's aspect ratio at the
            // given width. A view without layout params throws here, the exception is caught
            // below, and nothing loads.
            ViewGroup.LayoutParams params = imageview.getLayoutParams();
            if (imgWidth != 0 && imgHeight != 0) {
                // For example, imgWidth 300, imgHeight 450 and dwidth 200 give (450 / 300) * 200 =
                // 300. The float division keeps the ratio, and the cast truncates toward zero.
                params.height = (int) (((float) imgHeight / imgWidth) * dwidth);
                params.width = dwidth;
                imageview.setLayoutParams(params);
            } else {
                // If either size is 0 the ratio is unknown, so the view becomes a dwidth-by-dwidth
                // square, and no division by zero happens.
                params.height = dwidth;
                params.width = dwidth;
                imageview.setLayoutParams(params);
            }
            int mWidth = params.width;
            int mHeight = params.height;
            //编码解码
            imageUrl = EncodeUtils.htmlDecode(imageUrl).toString();
            //判断路径是网络或本地路径
            if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
                imageUrl = new UrlUtils().getAPIHTTP() + imageUrl;
            }
            //加载属性配置
            RequestOptions options = new RequestOptions();
            options.centerCrop().placeholder(R.drawable.default_image)
                    .error(R.drawable.default_image)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The image loads into the view already resized above, and centerCrop fills it.
            Glide.with(context)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(options)
                    .into(imageview);
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    /**
     * Returns the address the load methods would use: HTML-decoded, then prefixed with the API
     * base when it contains no "http". There is no try block, so an exception from decoding
     * reaches the caller.
     */
    public static String getUrl(String imageUrl) {

        //编码解码
        imageUrl = EncodeUtils.htmlDecode(imageUrl).toString();
        //判断路径是网络或本地路径
        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.contains("http")) {
            imageUrl = new UrlUtils().getAPIHTTP() + imageUrl;
        }

        return imageUrl;
    }
}
