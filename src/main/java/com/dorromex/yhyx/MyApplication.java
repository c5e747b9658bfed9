/*
 * Sets up process-wide services at startup and keeps the signed-in user's session in shared
 * preferences. The static block registers default pull-to-refresh header and footer factories
 * before any layout is built. onCreate then records the instance and context, configures the HTTP
 * client, and starts the push and trade SDKs. reLogin and quit wipe stored preferences while
 * carrying over "mobile" and "is_installed", drop the push alias, and open the login screen. The
 * user and token accessors read and write the "userInfo" and "token" keys, with the user stored as
 * JSON.
 */
package com.dorromex.yhyx;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.baichuan.android.trade.AlibcTradeSDK;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.fastjson.JSON;
import com.kepler.jd.Listener.AsyncInitListener;
import com.kepler.jd.login.KeplerApiManager;
import com.dorromex.yhyx.ui.fragment4.login.LoginActivity;
import com.dorromex.yhyx.ui.main.MainActivity;
import com.dorromex.yhyx.ui.main.UserBean;
import com.dorromex.yhyx.util.PreferencesUtils;
import com.dorromex.yhyx.util.utilcode.LogUtils;
import com.dorromex.yhyx.util.utilcode.Utils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.mob.MobSDK;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;

import java.lang.ref.WeakReference;
import java.util.Stack;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import okhttp3.OkHttpClient;

public class MyApplication extends Application {
    /**
     * Set in onCreate to the application context, so it is null before onCreate runs.
     */
    static Context context;

    static final String TAG;
    static {
        // The static block runs once when the class loads, so these factories apply to every
        // SmartRefreshLayout created later unless that layout sets its own header or footer.
        TAG = "MyApplication";
        //启用全局默认的SmartRefreshHeader, 可以被 SmartRefreshLayout#setRefreshHeader(RefreshHeader)覆盖
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Each layout that receives a default header gets a transparent primary colour and
                // color_text as its accent before the header is returned.
                layout.setPrimaryColorsId(android.R.color.transparent, R.color.color_text);

                return new MaterialHeader(context).setColorSchemeColors(context.getResources().getColor(R.color.colorPrimary));
            }
        });
        //启用全局默认的SmartRefreshFooter, 同 SmartRefreshFooter
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                layout.setPrimaryColorsId(android.R.color.transparent, R.color.color_text);//全局设置主题颜色
                // The same colour setup is applied to each layout that receives a default footer,
                // and the footer's drawable size is set to 20.
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    private Stack<WeakReference<Activity>> mActivityStack;

    /**
     * Assigned in onCreate, after which getInstance returns the framework-created application.
     */
    static MyApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, ahead of onCreate, so classes in secondary dex files can load
        // before any startup code touches them.
        MultiDex.install(this);
    }

    //懒汉模式获取实例
    public static synchronized MyApplication getInstance() {
        if (null == instance) {
            instance = new MyApplication();
        }
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Storing the instance here, before the SDK setup below, lets later callers of getInstance
        // reach this object and its preferences.
        MyApplication.instance = this;
        MyApplication.context = getApplicationContext();
        Utils.init(this);

        // The HTTP client is configured here, before anything else in startup can issue a request
        // through OkGo.
        initOkGo();

        MobSDK.init(this);

        //极光
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        //初始化阿里sdk
        AlibcTradeSDK.asyncInit(this, new AlibcTradeInitCallback() {
            @Override
            public void onSuccess() {

            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });

        //kepler京东初始化
        KeplerApiManager.asyncInitSdk(this, "YOUR_KEPLER_APP_KEY",
                "YOUR_KEPLER_APP_SECRET",
                new AsyncInitListener() {
                    //异步等待初始化结果
                    @Override
                    public void onSuccess() {
                        LogUtils.eTag(TAG, "Kepler", "Kepler asyncInitSdk onSuccess ");
                    }

                    @Override
                    public void onFailure() {
                        LogUtils.eTag(TAG, "Kepler", "Kepler asyncInitSdk 授权失败，请检查 lib 工程资源引用；包名,签名证书是否和注册一致");
                    }
                });
    }

    private void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // At level NONE the interceptor prints nothing, even though it is added to the client
        // below.
        loggingInterceptor.setPrintLevel(HttpLoggingInterceptor.Level.NONE);            //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.SEVERE);                                 //log颜色级别，决定了log在控制台显示的颜色
        builder.addInterceptor(loggingInterceptor);                                 //添加OkGo默认debug日志
        //全局的读取超时时间
        builder.readTimeout(10000L, TimeUnit.MILLISECONDS);
        //全局的写入超时时间
        builder.writeTimeout(10000L, TimeUnit.MILLISECONDS);
        //全局的连接超时时间
        builder.connectTimeout(10000L, TimeUnit.MILLISECONDS);
        //使用sp保持cookie，如果cookie不过期，则一直有效
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));

        // Each request gets 10000 ms (10 s) for connect, read and write. Responses are not cached,
        // with a cache time of -1. A failed request is retried up to 3 times.
        OkGo.getInstance().init(this)                       //必须调用初始化
                .setOkHttpClient(builder.build())               //必须设置OkHttpClient
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1L)                              //全局统一缓存时间
                .setRetryCount(3);                              //全局统一超时重连次数
    }

    /**
     * 重新登录
     */
    public void reLogin() {
        // Both values are read before clear so they can be written back. For example, a stored
        // mobile and is_installed=true survive, while token and userInfo are removed.
        String mobile = PreferencesUtils.getString(this, "mobile", "");
        boolean is_installed = PreferencesUtils.getBoolean(this, "is_installed", false);
        PreferencesUtils.clear(this);
        PreferencesUtils.putString(this, "mobile", mobile);
        PreferencesUtils.putBoolean(this, "is_installed", is_installed);
        // Removes the push alias so this device stops receiving messages targeted at the old
        // account.
        JPushInterface.deleteAlias(this, 0);

        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK is needed because the activity is started from the application context, not
        // from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void quit() {
        String mobile = PreferencesUtils.getString(this, "mobile", "");
        boolean is_installed = PreferencesUtils.getBoolean(this, "is_installed", false);
        PreferencesUtils.clear(this);
        PreferencesUtils.putString(this, "mobile", mobile);
        PreferencesUtils.putBoolean(this, "is_installed", is_installed);
        JPushInterface.deleteAlias(this, 0);

        Intent mainIntent = new Intent(this, MainActivity.class);
        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent loginIntent = new Intent(this, LoginActivity.class);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // startActivities stacks the intents in order, so login is on top and backing out of it
        // lands on main.
        startActivities(new Intent[]{mainIntent, loginIntent});

    }

    public UserBean getUser_2() {
        String userStr = PreferencesUtils.getString(this, "userInfo");
        // A missing or empty stored string yields a fresh UserBean. A null parse result also falls
        // back, so neither case returns null.
        if (TextUtils.isEmpty(userStr)) {
            return new UserBean();
        }
        UserBean userBean = JSON.parseObject(userStr, UserBean.class);
        return userBean == null ? new UserBean() : userBean;
    }

    public void setUser(UserBean userBean) {
        // Serialises the whole bean under "userInfo", the key that getUser_2 parses back.
        PreferencesUtils.putString(this, "userInfo", JSON.toJSONString(userBean));
    }

    public void setToken(String token) {
        PreferencesUtils.putString(this, "token", token);
    }

    public String getToken() {
        // Returns "" when no token has been stored.
        return PreferencesUtils.getString(this, "token", "");
    }

    public boolean hasToken() {
        // True only when the stored token is non-empty, for example false right after reLogin or
        // quit clears it.
        return !TextUtils.isEmpty(MyApplication.getInstance().getToken());
    }

}
