/*
 * Sets up process-wide services at start and provides shared helpers for push registration,
 * logout, toasts and file cleanup. onCreate stores the instance in a static field that instance()
 * reads. It then initialises push, hot patching, statistics and image loading, and creates a
 * five-thread scheduled pool. The push alias and tag methods, localLogout and the old-apk cleanup
 * all run their work on that pool. The push methods build their alias or tag sets off the calling
 * thread after a delay in milliseconds given by the caller. curUser holds the logged-in user in
 * memory only; logoutAndGotoLogin and localLogout clear session state before login is shown again.
 */
package com.zallato.partner.pub;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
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
import com.lidroid.xutils.exception.DbException;
import com.mob.MobSDK;
import com.calvitia.mobile.lib.network.util.Logger2;
import com.calvitia.mobile.lib.network.http.manager.CookieConfig;
import com.calvitia.mobile.lib.network.http.manager.CookieType;
import com.calvitia.mobile.lib.network.http.manager.HttpManager;
import com.zallato.core.base.BaseApplication;
import com.zallato.core.util.DeviceInfoUtil;
import com.zallato.core.util.PreferenceUtil;
import com.zallato.lotusCloud.pub.AppConfig;
import com.zallato.partner.icac.partner.entity.MyPartnerEntity;
import com.zallato.partner.login.LoginActivity;
import com.zallato.partner.pub.db.DbManagerProvider;
import com.zallato.partner.pub.entity.User;
import com.zallato.core.util.AppInfo;
import com.zallato.partner.pub.util.ApiUrls;
import com.zallato.partner.pub.util.AppLogger;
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
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * 项目自定义Application类（单例）
 */
public class PartnerApplication extends BaseApplication {

    /**
     * Created in onCreate. Every method that schedules on it assumes onCreate has already run,
     * since calling one earlier would throw NullPointerException on this field.
     */
    public ScheduledExecutorService executorService;//全局线程池，避免为每个任务时创建一个新的Thread对象

    /**
     * Assigned in onCreate and set back to null only at the end of exit.
     */
    private static PartnerApplication application;
    /**
     * Held in memory only: setCurUser replaces it, localLogout sets it to null, and it is lost
     * when the process ends.
     */
    private User curUser;//当前登录的用户

    private static final String TAG = "BaseApplication";

    private ApplicationLike tinkerApplicationLike;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any of the initialisation below, so tasks that call instance() find it
        // set.
        application = this;

        initPush();
        initTinkerPatch();

        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY");
        StatService.autoTrace(this);
        StatService.setDebugOn(false);

        Fresco.initialize(this);
        //构造全局线程池，避免为每个任务时创建一个新的Thread对象
        executorService = Executors.newScheduledThreadPool(5);
        //删除老的apk文件
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                deleteApkFile();
            }
        });
        //初始化MobSDK
        com.mob.MobSDK.init(this);
        AppConfig.init(new AppConfig.Builder()
                .setAppName(ApiUrls.getPlanUrl())
                .setAppVersion(ApiUrls.getUicUrl())
                .setChannel(ApiUrls.getCmsUrl()));
    }

    private void initPush() {
        JPushInterface.setDebugMode(false);
        JPushInterface.init(this);
    }

    /**
     * 设置推送别名
     * @param delay 毫秒
     */
    public void setPushAlias(long delay){
        // Read on the calling thread and captured as final, so the alias set later is the id from
        // call time, even if the stored id changes during the delay.
        final String accountId = PreferenceUtil.getInstance().getAccountId();
        // A null or empty account id logs an error and schedules nothing.
        if(TextUtils.isEmpty(accountId)){
            AppLogger.logError(3, "can not setPushAlias due to accountId is empty");
            return;
        }
        AppLogger.logInfo(3, String.format("#set setPushAlias: accountId=%s;", accountId));
        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                JPushInterface.setAlias(instance(), 1, accountId);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 设置推送标签
     * @param delay 毫秒
     */
    public void setPushTag(long delay){

        executorService.schedule(new Runnable() {
            @Override
            public void run() {
                // Tags are rebuilt on each run. Each partner gives "<id>", plus "<id>_admin" when
                // its adminFlag is 0 and "<id>_finance" when its financeFlag is 1. For example,
                // partner 42 with flags 0 and 0 gives "42" and "42_admin".
                Set<String> partnerIdList = new HashSet<>();
                List<MyPartnerEntity> myPartnerEntitys = new ArrayList<MyPartnerEntity>();
                // A DbException is only printed; the list stays empty, so only the
                // preference-based tags and the device identifier are sent.
                try {
                    myPartnerEntitys = DbManagerProvider.getDbManager().findAll(MyPartnerEntity.class);
                } catch (DbException e) {
                    e.printStackTrace();
                }
                if (myPartnerEntitys != null && myPartnerEntitys.size() > 0) {
                    for (MyPartnerEntity partner : myPartnerEntitys) {
                        partnerIdList.add(partner.getPartnerId() + "");
                        if (partner.getAdminFlag() == 0) {
                            partnerIdList.add(partner.getPartnerId() + "_admin");
                        }
                        if (partner.getFinanceFlag() == 1) {
                            partnerIdList.add(partner.getPartnerId() + "_finance");
                        }
                    }
                }
                int adminFlag = PreferenceUtil.getInstance().getAdmin();
                int financeFlag = PreferenceUtil.getInstance().getFinance();
                // Same flag rules as above, applied to the stored global flags: admin 0 adds
                // "admin" and finance 1 adds "finance".
                if (adminFlag == 0) {
                    partnerIdList.add("admin");
                }
                if (financeFlag == 1) {
                    partnerIdList.add("finance");
                }
                String deviceSn = DeviceInfoUtil.getDeviceIdentifier();
                partnerIdList.add(deviceSn);

                // filterValidTags removes tags JPush would reject. setTags then replaces the whole
                // tag set, unlike addTags below, which adds to it.
                Set<String> cteatedTagsSet = JPushInterface.filterValidTags(partnerIdList);
                AppLogger.logInfo(3, String.format("#set setPushTag: partnerIdList=%s;", cteatedTagsSet.toString()));
                JPushInterface.setTags(instance(), 1, cteatedTagsSet);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    /**
     * 增加推送标签
     * @param delay 毫秒
     * @param tagsToBeAdd 增加的标签列表
     */
    public void addPushTag(long delay, final ArrayList<String> tagsToBeAdd){

        // A failure while formatting this log line is caught, so it cannot stop the task below
        // from being scheduled.
        try {
            AppLogger.logInfo(3,
                    String.format("#set setPushTag: tagsToBeAdd=%s; ", tagsToBeAdd.toString()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        executorService.schedule(new Runnable() {
            @Override
            public void run() {

                // Copying the list into a HashSet drops duplicate tags before they are filtered
                // and added.
                Set<String> cteatedTagsSet = JPushInterface.filterValidTags(new HashSet<>(tagsToBeAdd));

                JPushInterface.addTags(instance(), 2, cteatedTagsSet);
            }
        }, delay, TimeUnit.MILLISECONDS);
    }

    @Override
    public void showToast(final String message){
        AppLogger.logInfoTagged("Toast", 3 , "app toast:" + message);
        // Posted to the main looper so callers on any thread, including the pool, can show a
        // toast.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                CustomToast toast = new CustomToast(getApplicationContext());
                // Messages longer than 10 characters show for the long duration: an 11-character
                // message gets LENGTH_LONG, and a 10-character one gets LENGTH_SHORT.
                toast.setDuration(message.length()> 10 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                toast.setMessage(message);
                toast.show();
            }
        });
    }

    public void setCurUser(User user){
        curUser = user;
    }

    public User getCurUser() {
        return curUser;
    }

    /**
     * When the static field is still null, this logs and kills the process rather than hand out
     * null.
     */
    public static PartnerApplication instance(){
        if(application == null) {
            AppLogger.logErrorTagged(TAG, 3, "app is null, app will be restarted");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        return application;
    }

    public void restartApp() {
        Intent i = new Intent(this, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required to start an activity from a non-activity context such
        // as this Application.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
        // Kills the current process right after asking for LoginActivity to start.
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files on this base context, here before onCreate runs.
        MultiDex.install(base);
    }

    @Override
    public void logoutAndGotoLogin() {
        // Clears the company flags and then runs localLogout before login opens. It sends the same
        // ACTIVITY_FINISH_ACTION broadcast that EnvironmentListActivity sends before its restart.
        PreferenceUtil.getInstance().setCompanyCompleted(false);
        PreferenceUtil.getInstance().setCompanyBinded(false);
        localLogout();
        sendBroadcast(new Intent("ACTIVITY_FINISH_ACTION"));
        Intent i = new Intent(this, LoginActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void initHttp() {
        HttpManager.getInstance().init(this, true);
        HttpManager.getInstance().configureLogger(true, new Logger2.Printer() {
            @Override
            public void print(String level, String tag, String msg) {
                AppLogger.printLog(tag, msg, level, 1);
            }
        });
        // Both arguments are milliseconds: 10*1000 = 10 s and 20*1000 = 20 s.
        HttpManager.getInstance().setTimeouts(10*1000, 20*1000);

        // The registration path and the two login paths are passed to the cookie configuration as
        // its whitelist paths.
        ArrayList<String> whitelistPaths = new ArrayList<>();
        whitelistPaths.add("/api/m/register/partner");
        whitelistPaths.add("/api/m/partner/password/login");
        whitelistPaths.add("/api/m/partner/mobile/login");

        HttpManager.getInstance().setCookieConfig(new CookieConfig.Builder()
                .setEnabled(true)
                .setCookieType(CookieType.DISK)
                .setWhitelistPaths(whitelistPaths)
                .build());
    }

    @Override
    public void initLogan() {
        AppLogger.setLoganEnabled(true);
        String dirFile = getApplicationContext().getFilesDir().getAbsolutePath();
        // This is the same directory that deleteLoganLog empties, so the two path expressions must
        // stay identical.
        String path=getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_ss_partner";
        // The cache goes in internal app storage and the log files go in the external directory
        // built above.
        LoganConfig loganConfig = new LoganConfig.Builder().setCachePath(dirFile)
                .setPath(path)
                .setEncryptKey16("PLACEHOLDER_KEY_".getBytes())
                .setEncryptIV16("PLACEHOLDER_KEY_".getBytes())
                .build();
        Logan.init(loganConfig);
        Logan.setDebug(false);
        Logan.setOnLoganProtocolStatus(new OnLoganProtocolStatus() {
            @Override
            public void loganProtocolStatus(String cmd, int code) {
                Log.d(TAG, "clogan > cmd : " + cmd + " | code : " + code);
            }
        });
    }

    /**
     * Resets the in-memory user, the ex-partner id and the HTTP utilities on the calling thread,
     * and empties the local partner table. Push alias and tag removal runs later on the pool.
     */
    public void localLogout(){
        curUser = null;
        PreferenceUtil.getInstance().setExPartnerId("");
        HttpManager.getInstance().initUtils(this);
        // A database failure is only printed; logout still continues.
        try {
            DbManagerProvider.getDbManager().deleteAll(MyPartnerEntity.class);
        } catch (DbException e) {
            e.printStackTrace();
        }
        //解除绑定
        executorService.execute(new Runnable() {
            @Override
            public void run() {
                JPushInterface.deleteAlias(instance(), 1);
                JPushInterface.cleanTags(instance(), 1);
            }
        });

    }


    private boolean isSystemTimeOk(){
        Calendar cd = Calendar.getInstance();
        cd.setTimeInMillis(ServerTime.getInstance().getTimeMillis());
        return (cd.get(Calendar.YEAR) >= 2015);
    }

    /**
     * 同步手机文件系统
     */
    public static void syncFileSystem() {
        // Starts su, writes a single "sync" command and closes the stream in finally. It does not
        // wait for the process, so it may return before the sync finishes. Any exception, such as
        // a missing su binary, is printed and ignored.
        Process process;
        DataOutputStream os = null;
        try {
            AppLogger.logDebugTagged(TAG, 3, "syncFileSystem start");
            process = Runtime.getRuntime().exec("/system/xbin/su");
            os = new DataOutputStream(process.getOutputStream());
            String command = "sync \n";
            os.writeBytes(command);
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

    public void exit() {
        // Blocks the caller for 2 s before shutdown. shutdown lets already queued tasks keep
        // running but refuses new ones.
        SystemClock.sleep(2000);
        if(executorService != null) {
            executorService.shutdown();
        }

        // When no instance is stored, exit returns after the pool shutdown without killing the
        // process.
        if(application == null){
            return;
        }
        android.os.Process.killProcess(android.os.Process.myPid());
        application = null;
    }

    /**
     * 0 means not yet found. getUID also returns 0 when no process matches, so getAppUid looks
     * again on the next call.
     */
    private int appUid;//当前进程在系统中的UID

    public int getAppUid(){
        if(appUid == 0){
            appUid = getUID(application);
        }
        return appUid;
    }

    private int getUID(Context context) {
        ActivityManager am =  (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> myList = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        // Matches only the process whose name equals the package name, which is the app's main
        // process.
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : myList) {
            if (runningAppProcessInfo.processName.equals(packageName)) {//遍历当前程序进程
                return runningAppProcessInfo.uid;
            }
        }
        return 0;
    }

    private void deleteApkFile(){
        String path = Environment.getExternalStorageDirectory().getPath() + "/snt_partner_dir";
        File dir = new File(path);

        if(!dir.exists() || !dir.isDirectory()){
            return;
        }

        File[] files = dir.listFiles();
        if(files == null || files.length <= 0){
            return;
        }
        AppLogger.logDebugTagged(TAG, 3, "find apk files start check and delete");
        for (File file : files) {
            try {
                // Files not ending in ".apk", in any letter case, are skipped.
                if(!file.getName().toLowerCase().endsWith(".apk")){
                    continue;
                }
                int oldVersion = AppInfo.getApkVersion(this, file.getAbsolutePath());
                int curVersion = AppInfo.getVersionCode();

                // Deletes an apk whose version is not newer than the installed one. With installed
                // version 120, files at 118 or 120 are deleted and a file at 121 is kept. A
                // failure on one file is printed and the loop moves on.
                if (curVersion >= oldVersion) {
                    file.delete();
                    AppLogger.logDebugTagged(TAG, 3,
                            "delete old apk file:" + file.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 删除Logan日志
     */
    public void deleteLoganLog() {
        //Logan日志存放路径
        String path = getApplicationContext().getExternalFilesDir(null).getAbsolutePath() + File.separator + "logan_ss_partner";
        File file = new File(path);
        // Deletes only the entries directly inside the log directory; the directory itself
        // remains.
        if (file.exists() && file.isDirectory()) {
            File[] logFiles = file.listFiles();
            for (File file1 : logFiles) {
                file1.delete();
            }
        }
    }

    /**
     * Read from preferences on each call, not cached in this class.
     */
    public String getCurPartnerId(){
        return PreferenceUtil.getInstance().getPartnerId();
    }

    /**
     * Called from onCreate before the other SDKs are set up. It registers the device identifier as
     * the "devSN" patch condition, fetches patches every 3 hours, and enables rollback and restart
     * when the screen turns off.
     */
    private void initTinkerPatch() {
        // 我们可以从这里获得Tinker加载过程的信息
        tinkerApplicationLike = TinkerPatchApplicationLike.getTinkerPatchApplicationLike();
        // 初始化TinkerPatch SDK
        TinkerPatch.init(tinkerApplicationLike)
                .reflectPatchLibrary()
                .setPatchRollbackOnScreenOff(true)
                .setPatchCondition("devSN", DeviceInfoUtil.getDeviceIdentifier())
                .setPatchRestartOnSrceenOff(true)
                .setFetchPatchIntervalByHours(3);
        // 获取当前的补丁版本
        Log.d(TAG, "Current patch version is " + TinkerPatch.with().getPatchVersion());
        // 拉取补丁更新并定时轮询
        TinkerPatch.with().fetchPatchUpdateAndPollWithInterval();
    }

    /**
     * Plain holder that pairs a text label with an int value; it has no logic.
     */
    public static class LabelValue {
        public String label;
        public int value;
    }

}
