/*
 * Application class that sets up app-wide services in onCreate, in a fixed order: the stored
 * context, sounds, push services, analytics settings, the image loader, the app and certificate
 * managers, crash logging, the service manager and the SDK. It also holds static state that other
 * classes read: the application context, a message-code map and the current activity, which
 * ActivityResetTask uses after a crash.
 */
package com.privevia.gtkairrecharge.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.privevia.gtkairrecharge.c.AppConstants;
import com.privevia.gtkairrecharge.app.AppManager;
import com.privevia.gtkairrecharge.cert.CertManager;
import com.privevia.gtkairrecharge.sdk.core.init.SdkInitializer;
import com.privevia.gtkairrecharge.service.ServiceManager;
import com.privevia.gtkairrecharge.util.CrashHandler;
import com.privevia.gtkairrecharge.util.DeviceInfo;
import com.privevia.gtkairrecharge.util.SoundUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class GTKAirrechargeApp extends Application {
    private static Context appContext;
    static public HashMap<Integer, String> messageCodes;
    /**
     * Package-visible and set only through setCurrentActivity, so it holds whatever activity was
     * last passed in.
     */
    static Activity currentActivity;

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so that getContext works for every step after it.
        appContext = this.getApplicationContext();

        SoundUtils.init();
        // 加载信息代码
        messageCodes = new HashMap<Integer, String>();
        // 集成极光推送
        initJPush();
        initPush();

        // 友盟统计
        MobclickAgent.setDebugMode(false);
        // Umeng's own crash capture is off; crashes go through the CrashHandler set up in
        // initCrashLogging.
        MobclickAgent.setCatchUncaughtExceptions(false);

        // The image loader must be set up before any row adapter loads pictures through
        // ImageLoader.
        initImageLoader(this);

        AppManager.getInstance().init(this);
        CertManager.getInstance().init(this);

        // 加入崩溃日志记录
        initCrashLogging(this);

        ServiceManager.getInstance(this);

        SdkInitializer.getInstance().init(this);
    }

    private void initJPush() {
        JPushInterface.init(this);
        JPushInterface.setDebugMode(false);

        Log.d("APP", "initJPush ->alias->" + DeviceInfo.getImei(GTKAirrechargeApp.this));
        // The device IMEI from DeviceInfo is the push alias; it is looked up twice, once for the
        // log and once here.
        JPushInterface.setAlias(GTKAirrechargeApp.this, DeviceInfo.getImei(GTKAirrechargeApp.this),
                new AliasCallback(GTKAirrechargeApp.this));
    }

    /**
     * Registers with the push service; PassMessageReceiver calls it again, after unRegister,
     * when registering has failed three times.
     */
    public void initPush() {
        // This counter lives in the constant package's AppConstants, not the c.AppConstants
        // imported above. Resetting it on each call means a fresh register starts counting
        // failures from zero.
        com.privevia.gtkairrecharge.constant.AppConstants.registerRetryCount = 0;
        cn.com.privevia.pushcore.PriveviaPush.init(this);
        cn.com.privevia.pushcore.PriveviaPush.register();
    }

    /**
     * Opens the file log (Mars xlog) after log in. MarsXLogInit first loads the native libraries
     * c++_shared and marsxlog; where the app carries none for the phone's ABI (none is carried
     * here: the xlog stand-in is plain Java), logging stays on the system log.
     */
    public void initXlog() {
        try {
            com.privevia.log.MarsXLogInit.getInstance().setConsoleLogOpen(false);
            com.privevia.log.MarsXLogInit.getInstance().openXlog(this);
        } catch (LinkageError e) {
            // A LinkageError also covers a native library that fails to load, so the app keeps
            // running without file logging.
            Log.w("APP", "xlog unavailable: " + e);
        }
    }

    // 实现CrashListener接口, 在它的onCrash方法中监听程序崩溃
    public static void initCrashLogging(Context appContext) {
        CrashHandler.getInstance().init(appContext);
        // 设置错误日志保存目录
        CrashHandler.getInstance().setLogPath(AppConstants.dataDir + "/logs/crash/");
        CrashHandler.getInstance().setRestartOnCrash(false);
        CrashHandler.getInstance().setEnabled(true);
        // With restart-on-crash off, AppCrashListener is the one that calls restartApp.
        CrashHandler.getInstance().setCrashListener(new AppCrashListener());
    }

    public static Context getContext() {
        return appContext;
    }

    /**
     * 设置当前 Activity
     */
    static public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    @SuppressWarnings("deprecation")
    public static String getTopActivityName() {
        // This needs appContext, so it only works after onCreate has run.
        ActivityManager actMgr = (ActivityManager) appContext
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is asked for; the short class name drops the package prefix, for
        // example ".MainActivity".
        ComponentName componentName = actMgr.getRunningTasks(1).get(0).topActivity;
        return componentName.getShortClassName();
    }

    public static void initImageLoader(Context context) {
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                context);
        config.threadPriority(3);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator());
        // 52428800 bytes is 50 × 1024 × 1024, a 50 MB disk cache whose file names are MD5 hashes
        // of the image URLs.
        config.diskCacheSize(52428800);
        // LIFO loads the newest requests first, such as rows just scrolled into view.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache());
        // The built configuration is applied to the shared ImageLoader, which must have it before
        // any image is displayed.
        ImageLoader.getInstance().init(config.build());
    }
}
