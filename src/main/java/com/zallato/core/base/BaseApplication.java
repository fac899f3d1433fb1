/*
 * Application subclass that starts process-wide services at launch (push, hot patching, analytics,
 * Logan log collection, Fresco image loading, HTTP with disk cookies) and then tracks live
 * activities in a static list fed by lifecycle callbacks. onCreate stores a static self-reference
 * that backs instance(), which the pooled push tasks use as their context. Login state lives in
 * PreferenceUtil: setPushAlias and setPushTag read saved account fields and bind them to the push
 * service, while localLogout clears the token and those bindings. onCreate must run first, because
 * it creates the executor that the push methods and localLogout schedule onto.
 */
package com.zallato.core.base;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.multidex.MultiDex;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mobstat.StatService;
import com.dianping.logan.Logan;
import com.dianping.logan.LoganConfig;
import com.dianping.logan.OnLoganProtocolStatus;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.mob.MobSDK;
import com.calvitia.mobile.lib.network.http.manager.CookieConfig;
import com.calvitia.mobile.lib.network.http.manager.CookieType;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.calvitia.mobile.lib.network.util.Logger2;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.pub.entity.User;
import com.zallato.partner.pub.init.AppInit;
import com.zallato.core.util.AppInfo;
import com.zallato.core.util.DeviceInfoUtil;
import com.zallato.partner.pub.util.AppLogger;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.partner.pub.util.ServerTime;
import com.zallato.partner.pub.widget.CustomToast;
import com.tencent.tinker.entry.ApplicationLike;
import com.tinkerpatch.sdk.TinkerPatch;
import com.tinkerpatch.sdk.loader.TinkerPatchApplicationLike;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class BaseApplication extends Application {
    private static final String TAG = "BaseApplication";
    /**
     * Assigned in onCreate and cleared in exit; instance() kills the process while it is null.
     */
    private static BaseApplication application;
    private User curUser;
    /**
     * Created in onCreate with five threads; setPushAlias, setPushTag and localLogout dereference
     * it, so they need onCreate to have finished.
     */
    public ScheduledExecutorService executorService;
    public CustomToast mToast;
    /**
     * Main-looper handler assigned in onCreate; volatile so other threads see the assignment.
     */
    public static volatile Handler applicationHandler = null;
    /**
     * Live activities in creation order; the last element is treated as the top. The synchronized
     * wrapper makes single calls atomic, but a size-then-get pair must hold the list's lock, as
     * getTopActivity does.
     */
    private static final List<Activity> mActivitys = Collections.synchronizedList(new LinkedList<Activity>());
    private PreferenceUtil preferenceUtil;

    public PreferenceUtil getPreferenceUtil() {
        return preferenceUtil;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any initialization so that code calling instance() during the steps below
        // gets this object instead of killing the process.
        application = this;

        initPush();
        initTinkerPatch();

        applicationHandler=new Handler(getMainLooper());
        preferenceUtil = new PreferenceUtil(this);

        //baidu
        StatService.setAppKey("YOUR_BAIDU_APP_KEY");
        //LOGAN初始化
        initLogan();
        StatService.autoTrace(this);
        StatService.setDebugOn(false);

        //init fresco
        Fresco.initialize(this);
        // initHttp is public and overridable, so a subclass's version replaces the defaults
        // configured here.
        initHttp();

        AppInit.init(getApplicationContext());
        // The pool is created only after the steps above, so none of them may call setPushAlias,
        // setPushTag or localLogout.
        executorService = Executors.newScheduledThreadPool(5);

        // Stale installer cleanup runs off the main thread because it touches external storage and
        // parses each APK it finds.
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                deleteApkFile();
            }
        });

        MobSDK.init(this);

        registerActivityListener();
    }

    /**
     * Sets up the HTTP library: logging, timeouts and the cookie store. Subclasses may configure it
     * their own way.
     */
    public void initHttp() {
        HttpManager.getInstance().init(this, true);
        // Sends the HTTP library's log output through AppLogger with the same tag and level.
        HttpManager.getInstance().configureLogger(true, new Logger2.Printer() {
            @Override
            public void print(String level, String tag, String msg) {
                AppLogger.printLog(tag, msg, level, 1);
            }
        });
        // Both timeouts are 30000 ms, that is 30 seconds.
        HttpManager.getInstance().setTimeouts(30000l, 30000l);
        // The cookie whitelist names the register and the two login endpoints; DISK storage keeps
        // cookies across restarts.
        ArrayList<String> arrayList = new ArrayList<String>();
        arrayList.add("/api/m/register/partner");
        arrayList.add("/api/m/partner/password/login");
        arrayList.add("/api/m/partner/mobile/login");
        HttpManager.getInstance().setCookieConfig((new CookieConfig.Builder())
                .setEnabled(true)
                .setCookieType(CookieType.DISK)
                .setWhitelistPaths(arrayList)
                .build());

    }

    private void initPush() {
        //初始化极光推送
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * Reads the account id at call time, not when the task runs. An empty id logs an error and
     * schedules nothing; otherwise the alias is set after delay milliseconds on the pool, with
     * sequence number 1.
     */
    public void setPushAlias(long delay) {
        final String accountId = PreferenceUtil.getInstance().getAccountId();
        if (TextUtils.isEmpty(accountId)) {
            AppLogger.logError(3, "can not setPushAlias due to accountId is empty");
            return;
        }
        AppLogger.logInfo(3, String.format("#set setPushAlias: accountId=%s;", accountId));
        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                JPushInterface.setAlias(BaseApplication.instance(), 1, accountId);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * A flag of -1 means the value is not stored, so nothing is scheduled. Tags: "admin" when
     * adminFlag is 0, "finance" when financeFlag is 1, the partner id when non-empty, plus the
     * device identifier in every case. Example: admin 0, finance 0, partner "P7" gives {"admin",
     * "P7", device id}.
     */
    public void setPushTag(long delay) {
        final int adminFlag = PreferenceUtil.getInstance().getAdmin();
        final int financeFlag = PreferenceUtil.getInstance().getFinance();
        if (adminFlag == -1) {
            AppLogger.logError(3, "can not setPushTag due to adminFlag is -1");
            return;
        }
        if (financeFlag == -1) {
            AppLogger.logError(3, "can not setPushTag due to financeFlag is -1");
            return;
        }
        final String partnerId = PreferenceUtil.getInstance().getPartnerId();
        AppLogger.logInfo(3, String.format("#set setPushTag: partnerId=%s; ", partnerId));
        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                Set<String> tags = new HashSet<>();
                if (adminFlag == 0) {
                    tags.add("admin");
                }
                if (financeFlag == 1) {
                    tags.add("finance");
                }
                if (!TextUtils.isEmpty(partnerId)) {
                    tags.add(partnerId);
                }
                tags.add(DeviceInfoUtil.getDeviceIdentifier());
                // Drops any tag the push library rejects before the set is sent.
                tags = JPushInterface.filterValidTags(tags);
                JPushInterface.setTags(BaseApplication.instance(), 1, tags);
            }
        }, delay, TimeUnit.MILLISECONDS);

    }

    /**
     * Mutable holder that pairs a numeric code with a text.
     */
    public static class PendingInfo {
        public int code;
        public String text;
    }

    /**
     * Safe to call from any thread because the toast is built on the main looper. Each call
     * creates a new CustomToast instead of reusing mToast. Messages longer than 10 characters get
     * the long duration: "Saved" (5) is short, "Network unavailable" (19) is long.
     */
    public void showToast(final String message) {
        AppLogger.logInfoTagged("Toast", 3, "app toast:" + message);
        // 在主线程中显示 Toast
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                CustomToast toast = new CustomToast(getApplicationContext());
                toast.setDuration(message.length() > 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setMessage(message);
                toast.show();
            }
        });
    }

    public void setCurUser(User curUser) {
        this.curUser = curUser;
    }

    public User getCurUser() {
        return curUser;
    }

	/**
	 * If onCreate has not run, or exit has cleared the reference, the process is killed rather
	 * than handing out a null application.
	 */
	public static BaseApplication instance() {
        if(application == null) {
             AppLogger.logErrorTagged(TAG, 3, "app is null, app will be restarted");
             android.os.Process.killProcess(android.os.Process.myPid());
        }

		return application;
	}

    /**
     * FLAG_ACTIVITY_NEW_TASK is required to start an activity from an Application context. The
     * process is killed right after the start request, so the login screen comes up in a fresh
     * process.
     */
    public void restartApp() {
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        // Installing MultiDex here makes classes in secondary dex files loadable before onCreate
        // runs.
        MultiDex.install(base);

    }

    /**
     * Order: the auto-login and logged-in flags are cleared, then session state, then activities
     * listening for "ACTIVITY_FINISH_ACTION" are told to finish, and finally the login screen
     * opens in a new task.
     */
    public void logoutAndGotoLogin() {
        PreferenceUtil.getInstance().setAutoLogin(false);
        PreferenceUtil.getInstance().setLoggedIn(false);
        localLogout();
        sendBroadcast(new Intent("ACTIVITY_FINISH_ACTION"));
        Intent intent = new Intent(this, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Clears the in-memory user and saved token, re-initializes the HTTP utilities with this
     * context, and removes the push alias and tags on the pool so the main thread never waits on
     * the push service.
     */
    public void localLogout() {
        curUser = null;
        PreferenceUtil.getInstance().setLoginToken("");
        HttpManager.getInstance().initUtils(this);
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                JPushInterface.deleteAlias(BaseApplication.instance(), 1);
                JPushInterface.cleanTags(BaseApplication.instance(), 1);
            }
        });
    }

    /**
     * Judges the clock by ServerTime's milliseconds: true only when they fall in 2015 or later.
     * Example: 0 ms maps to 1970 and gives false.
     */
    private boolean isSystemTimeOk() {
        Calendar calendar = Calendar.getInstance();
        long timeInMillis = ServerTime.getInstance().getTimeMillis();
        calendar.setTimeInMillis(timeInMillis);

        int yearData = calendar.get(calendar.YEAR);

        return yearData < 2015 ? false : true;
    }

    /**
     * Starts the su binary at a fixed path and writes a "sync" command to its stdin without
     * waiting for it to exit. Any failure, such as a missing su, is caught and printed, and the
     * stream is closed in finally.
     */
    public static void syncFileSystem() {
        DataOutputStream os = null;
        try {
            AppLogger.logDebugTagged(TAG, 3, "syncFileSystem start");
            Process su = Runtime.getRuntime().exec("/system/xbin/su");
            os = new DataOutputStream(su.getOutputStream());

            os.writeBytes("sync \n");
            os.flush();

            AppLogger.logDebugTagged(TAG, 3, "syncFileSystem end");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Blocks the calling thread for two seconds, stops the pool from taking new tasks, then kills
     * the process if the application reference is still set.
     */
    public void exit() {
        SystemClock.sleep(2000);
        if (executorService != null) {
            executorService.shutdown();
        }
        if (application != null) {
            android.os.Process.killProcess(android.os.Process.myPid());
            application = null;
        }
    }

    /**
     * Cached uid; 0 means not yet found, so the lookup repeats on each call until it succeeds.
     */
    private int appUid;
    public int getAppUid() {
        if (appUid == 0) {
            appUid = getUID(application);
        }
        return appUid;
    }
    /**
     * Finds the running process whose name equals the package name and returns its uid, or 0 when
     * none matches.
     */
    private int getUID(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> listInfo = activityManager.getRunningAppProcesses();
        String pName = context.getPackageName();
        for (ActivityManager.RunningAppProcessInfo info : listInfo) {
            if (info.processName.equals(pName)) {
                return info.uid;
            }
        }
        return 0;
    }

    /**
     * Scans a fixed folder on external storage for files ending in ".apk" (any case) and deletes
     * each one whose version code is not newer than the installed one. Example: installed 42, so
     * files at 41 or 42 are deleted and 43 is kept. Each file's exception is caught, so one bad
     * file does not stop the scan.
     */
    private void deleteApkFile() {
        String path = Environment.getExternalStorageDirectory().getPath() + "/snt_partner_dir";
        File dir = new File(path);
        if (dir != null && dir.exists() && dir.isDirectory()) {
            File[] files = dir.listFiles();
            if (files != null && files.length > 0) {
                AppLogger.logDebugTagged(TAG, 3, "find apk files start check and delete");
                for (File f : files) {
                    try {
                        String fileName = f.getName();
                        if (fileName.toLowerCase().endsWith(".apk")) {
                            int version = AppInfo.getApkVersion(this, f.getAbsolutePath());
                            if (AppInfo.getVersionCode() >= version) {
                                f.delete();
                                AppLogger.logDebugTagged(TAG, 3, "delete old apk file:" + f.getAbsolutePath());
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    /**
     * 初始化LOGAN日志收集
     */
    public void initLogan() {
        // The cache sits in internal storage and the log files in the "logan_ss_partner" subfolder
        // of the app's external files directory; deleteLoganLog builds the same path, so a change
        // here must be made there too.
        AppLogger.setLoganEnabled(true);
        LoganConfig config = new LoganConfig.Builder()
                .setCachePath(getApplicationContext().getFilesDir().getAbsolutePath())
                .setPath(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_ss_partner")
                .setEncryptKey16("LOGAN_KEY_16BYTE".getBytes())
                .setEncryptIV16("LOGAN_KEY_16BYTE".getBytes())
                .build();
        Logan.init(config);
        Logan.setDebug(false);
        // Protocol status codes go only to logcat.
        Logan.setOnLoganProtocolStatus(new OnLoganProtocolStatus() {

            @Override
            public void loganProtocolStatus(String cmd, int code) {
                Log.d(TAG, "clogan > cmd : " + cmd + " | " + "code : " + code);
            }
        });
    }

    /**
     * 删除存储的日志（日志收集器）
     */
    public void deleteLoganLog() {
        // Deletes only direct entries of the log folder; File.delete does not remove a subfolder
        // that still holds files.
        File loganDir = new File(getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_ss_partner");
        if (loganDir != null && loganDir.exists() && loganDir.isDirectory()) {
            File[] filesLogan = loganDir.listFiles();
            for (File f : filesLogan) {
                f.delete();
            }
        }
    }

    /**
     * Reads the partner id from preferences, not from curUser.
     */
    public String getCurPartnerId() {
        return PreferenceUtil.getInstance().getCurPartnerId();
    }

    /********************************************
     * TINKERPATCH 热修功能
     ********************************************/
    private ApplicationLike tinkerApplicationLike;
    /**
     * The device identifier is passed as the "devSN" patch condition. Patches are applied or
     * rolled back when the screen turns off, and updates are fetched every 3 hours. Polling starts
     * only after all settings are applied.
     */
    private void initTinkerPatch() {
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();
        TinkerPatch tinker = TinkerPatch.init(tinkerApplicationLike).reflectPatchLibrary();
        tinker.setPatchRollbackOnScreenOff(true)
                .setPatchCondition("devSN", DeviceInfoUtil.getDeviceIdentifier())
                .setPatchRestartOnSrceenOff(true).setFetchPatchIntervalByHours(3);
        Log.d(TAG, "Current patch version is " + tinker.with().getPatchVersion());
        // 每隔3个小时去访问后台是否有更新
        tinker.with().fetchPatchUpdateAndPollWithInterval();
    }

    /********************************************
     * END ==> TINKERPATCH 热修功能
     ********************************************/

    /********************************************
     * Activity 管理模块
     ********************************************/
    @SuppressLint("ObsoleteSdkInt")
    private void registerActivityListener() {
        // Lifecycle callbacks need API 14. Activities are added on create and removed on destroy
        // only if still listed, so one already removed by a finish helper is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle bundle) {
                    pushActivity(activity);
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    if (null == mActivitys || mActivitys.isEmpty()) {
                        return;
                    }
                    if (mActivitys.contains(activity)) {
                        popActivity(activity);
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {
                }

                @Override
                public void onActivityResumed(Activity activity) {
                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                }

                @Override
                public void onActivityStarted(Activity activity) {
                }

                @Override
                public void onActivityStopped(Activity activity) {
                }
            });
        }
    }

    public void pushActivity(Activity activity) {
        mActivitys.add(activity);
        // Logs the list size at error level after every add.
        AppLogger.logError(3, "activityList:size: " + mActivitys.size());
    }

    public void popActivity(Activity activity) {
        mActivitys.remove(activity);
        AppLogger.logError(3, "activityList:size: " + mActivitys.size());
    }

    /**
     * Returns the most recently created activity that is still alive, which is not necessarily the
     * one in the foreground.
     */
    public static Activity currentActivity() {
        if (null == mActivitys || mActivitys.isEmpty()) {
            return null;
        }
        return mActivitys.get(mActivitys.size() - 1);
    }

    public static void finishCurrentActivity() {
        if (null == mActivitys || mActivitys.isEmpty()) {
            return;
        }
        Activity activity = mActivitys.get(mActivitys.size() - 1);
        finishActivity(activity);
    }

    /**
     * Removes the activity before finishing it, so its later destroy callback finds it gone and
     * does nothing.
     */
    public static void finishActivity(Activity activity) {
        if (null == mActivitys || mActivitys.isEmpty()) {
            return;
        }

        if (null != activity) {
            mActivitys.remove(activity);
            activity.finish();
        }
    }

    /**
     * Compares exact classes, so a subclass of cls counts as "other" and is finished. Removal
     * through the iterator keeps the walk valid.
     */
    public static void finishOtherActivities(Class<?> cls) {
        if (null == mActivitys || mActivitys.isEmpty()) {
            return;
        }

        Iterator<Activity> it = mActivitys.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (!activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every live instance whose class is exactly cls, not only the first.
     */
    public static void finishActivity(Class<?> cls) {
        if (null == mActivitys || mActivitys.isEmpty()) {
            return;
        }

        Iterator<Activity> it = mActivitys.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity.getClass().equals(cls)) {
                it.remove();
                activity.finish();
            }
        }
    }

    /**
     * Returns the earliest-created match, or null when none matches.
     */
    public static Activity findActivity(Class<?> cls) {
        if (null != mActivitys) {
            Iterator<Activity> it = mActivitys.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().equals(cls)) {
                    return activity;
                }
            }
        }
        return null;
    }


    /**
     * 获取当前Activity（堆栈中最后一个压入的）
     */
    public Activity getTopActivity() {
        int mActivitysSize = 0;
        // Holding the list's lock across size and get keeps a concurrent removal from making the
        // index stale.
        synchronized (mActivitys) {
            mActivitysSize = mActivitys.size() - 1;

            if (mActivitysSize < 0) {
                return null;
            }
            return mActivitys.get(mActivitysSize);
        }
    }

    public String getTopActivityName() {
        int mActivitysSize = 0;
        Activity activity;
        synchronized (mActivitys) {
            mActivitysSize = mActivitys.size() - 1;

            if (mActivitysSize < 0) {
                return null;
            }
            activity = mActivitys.get(mActivitysSize);
        }
        // The name is read outside the lock; only the lookup needs it.
        return activity.getClass().getName();
    }

    /**
     * 结束所有Activity
     */
    public static void finishAllActivity() {
        // Each activity is finished first and the list is cleared afterwards, so their destroy
        // callbacks find an empty list and return.
        if (null == mActivitys) {
            return;
        }
        for (Activity activity : mActivitys) {
            activity.finish();
        }
        mActivitys.clear();
    }

    /**
     * 退出应用程序
     */
    public static void appExit() {
        // Finishes all activities but does not end the process; any exception is caught and
        // printed.
        try {
            Log.e("appExit", "app exit");
            finishAllActivity();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /********************************************
     * END ==> Activity 管理模块
     ********************************************/

}
