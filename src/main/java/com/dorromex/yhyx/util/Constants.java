/*
 * Shared app-wide values: a preference key for user info, third-party app IDs, a payment result
 * code, storage folders, image compression sizes, a pair of request and result codes, a page size
 * and timing values.
 */
package com.dorromex.yhyx.util;

import android.os.Environment;

public class Constants {
    /* 用户信息 */
    public static final String USERINFO = "userInfo";
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    //微信支付成功
    public static final int PAYSUCESS = 0;

    public static final String FILE_PATH = "/YHYX";
    /**
     * Both paths are built once, when the class first loads, by joining the external storage root,
     * FILE_PATH and a subfolder. They end with a slash, so a file name can be appended directly.
     */
    public static final String IMAGE_PATH = Environment.getExternalStorageDirectory().toString()
            + FILE_PATH + "/images/";
    public static final String VIDEO_PATH = Environment.getExternalStorageDirectory().toString()
            + FILE_PATH + "/videos/";

    public static final int CROP_COMPRESS_SIZE = 50; //裁剪完图片压缩的尺寸
    public static final int COMPRESS_INGNORE = 60; //压缩忽略大小

    public static final int REQUEST_REFRESH = 2018;
    public static final int RESULT_REFRESH = 2019;
    public static final int COUNT_SIZE = 10;//一次加载的数量

    /**
     * 随机名称
     */
    public static final String NAME_RANDOM = "抽签";

    /*发送短信验证码间隔时间*/
    public final static long CODE_TIME = 1000 * 60;

    /**
     * 视频缓存时间
     */
    public static final int BUFFER_TIME = 30;
}
