/*
 * Holds process-wide settings for the Mars xlog appender and opens it. The setters for key,
 * file-name prefix, console and debug flags must be called before openXlog, which reads them when
 * it opens the appender. openXlog writes under internal and external XLog directories and installs
 * Xlog as the Log implementation. It then sets xlogOpenStatus from whether the chosen directory
 * exists, and a later call returns early once that status is true.
 */
package com.privevia.log;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mars.xlog.Log;
import com.tencent.mars.xlog.Xlog;

import java.io.File;

public class MarsXLogInit {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    public static volatile MarsXLogInit INSTANCE;
    public String PUB_KEY="";
    public boolean xlogOpenStatus = false;
    public String prefix = "log";
    public boolean consoleLogOpen = false;
    //默认释放模式，true为调试模式
    public boolean debugStatus = false;

    static {
        System.loadLibrary("c++_shared");
        System.loadLibrary("marsxlog");
    }

    public static MarsXLogInit getInstance() {
        if (INSTANCE == null) {
            synchronized (MarsXLogInit.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MarsXLogInit();
                }
            }
        }
        return INSTANCE;
    }

    public void setPUBKEY(String pubKey){
        PUB_KEY = pubKey;
    }

    public void setLogFileNamePrefix(String prefix){
        this.prefix = prefix;
    }

    public String getLogFileNamePrefix(){
        return prefix;
    }

    /**
     * 设置Console打印是否打开
     * @param consoleLogOpen
     */
    public void setConsoleLogOpen(boolean consoleLogOpen){
        this.consoleLogOpen = consoleLogOpen;
    }

    /**
     * 是否调试模式打印
     * @param debugStatus true为调试模式，false为释放模式
     */
    public void setDebugStatus(boolean debugStatus){
        this.debugStatus = debugStatus;
    }

    public void setXlogOpenStatus(boolean xlogOpenStatus){
        this.xlogOpenStatus = xlogOpenStatus;
    }
    public void openXlog(Context context) {
        if (context == null) return;
        // Once an earlier call found the log directory present, the appender is not opened again.
        if(xlogOpenStatus) return;
        File ee = context.getExternalFilesDir("XLog");
        String eP = null;
        if(ee!=null){
            eP = ee.getAbsolutePath();
        }
        String iP = context.getFilesDir() +"/" + "XLog";
        String logPath = "logPath:"+eP;
        // debugStatus picks the minimum level, verbose in debug mode and info otherwise, and both
        // modes write asynchronously.
        if (debugStatus) {
            Xlog.appenderOpen(Xlog.LEVEL_VERBOSE, Xlog.AppednerModeAsync, iP, eP, prefix, 0,PUB_KEY);
        } else {
            Xlog.appenderOpen(Xlog.LEVEL_INFO, Xlog.AppednerModeAsync, iP, eP, prefix, 0,PUB_KEY);
        }
        //开启console log
        Xlog.setConsoleLogOpen(consoleLogOpen);
        Log.setLogImp(new Xlog());
        String sysInfo ="SystemInfo";
        Log.i(sysInfo, Log.getSysInfo());

        final File logPathFile;
        // When getExternalFilesDir returned null, eP is null and the internal path is checked
        // instead.
        if (TextUtils.isEmpty(eP)){
            logPathFile = new File(iP);
        }else {
            logPathFile = new File(eP);
        }
        if (!logPathFile.exists()) {
            xlogOpenStatus = false;
        } else {
            xlogOpenStatus = true;
            LogUtil.i("初始化日志成功");
        }
    }
}
