/*
 * Collects device and runtime facts for reporting: model and identifiers from Build, Settings and
 * TelephonyManager, network type, external storage space, system properties read by running
 * getprop, and CPU and memory load packed into org.json objects. Several lookups reach the
 * Application through BaseApplication.instance() and return "" when it is missing. CPU use is
 * computed from two /proc/stat snapshots, and the earlier one is held in the shared static
 * lastCpuInfo. As a result getCpuUseRate, and getDeviceInfo through it, give no CPU figures on the
 * first call and a delta since the previous call afterwards.
 */
package com.zallato.core.util;

import android.Manifest;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.text.format.Formatter;
import android.util.Log;

import com.zallato.core.base.BaseApplication;
import com.zallato.partner.pub.util.AppLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Locale;

import org.json.JSONObject;

public class DeviceInfoUtil {

	private static final String TAG = "DeviceInfoUtil";

	/**
	 * Snapshot from the previous successful read in getCpuUseRate, null until the first one; it is
	 * static and unsynchronized, so concurrent callers share and overwrite it.
	 */
	private static CpuInfo lastCpuInfo;

	/**
	 * 设备名称,设备型号
	 */
	public static String getDeviceModelName() {

		// Brand and model are joined by one space.
		String deviceModelName = String.format("%s %s", Build.BRAND, Build.MODEL);
		return deviceModelName;
	}

	/**
	 * 设备标识
	 */
	public static String getDeviceIdentifier() {

		String deviceIdentifier = getAndroidId();
		return deviceIdentifier;
	}

	public static String getImei() {

		BaseApplication application = BaseApplication.instance();
		if (application != null) {
			TelephonyManager telephonyManager =(TelephonyManager)application.getSystemService(Context.TELEPHONY_SERVICE);
			// Without READ_PHONE_STATE the method returns "" before calling getDeviceId, which
			// requires that permission.
			if (ActivityCompat.checkSelfPermission(application, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				return "";
			}

			if (telephonyManager != null && telephonyManager.getDeviceId() != null) {
				return telephonyManager.getDeviceId();
			}
		}
		return "";
	}

	public static String getAndroidId() {

		// Stays "" when no application instance exists; otherwise it holds whatever
		// Settings.Secure returns for ANDROID_ID.
		String deviceIdentifier ="";
        if (BaseApplication.instance() != null)
		deviceIdentifier = Settings.Secure.getString(BaseApplication.instance().getContentResolver(),
                Settings.Secure.ANDROID_ID);
		return deviceIdentifier;
	}

	// 检测网络类型, 需要 ACCESS_NETWORK_STATE 权限
	public static String getNetworkType(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivityManager != null) {
			NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo(); // 访问网络中的状态权限
			if (networkInfo != null) {
				// Type names are lowercased so the comparisons match whatever case the platform
				// reports.
				String typeName = networkInfo.getTypeName().toLowerCase(Locale.getDefault());
				if (typeName.equals("wifi")) {
					return typeName;
				} else if (typeName.equals("mobile")) {
					// Mobile results come from the APN name in getExtraInfo: the four listed WAP
					// APNs collapse to "wap" (e.g. "CTWAP" becomes "ctwap" and then "wap"), and
					// any other APN is returned lowercased. No active network, a mobile network
					// without extra info, or any other type ends in null.
					String extraInfo = networkInfo.getExtraInfo();
					String netMode = extraInfo != null ? extraInfo.toLowerCase(Locale.getDefault()) : null;
					if (netMode != null) {
						// 中国移动 联通 电信 三种APN类型和WAP(中国移动)、UNIWAP(中国联通)、CTWAP(中国电信)
						if (netMode.equals("cmwap") || netMode.equals("3gwap") || netMode.equals("uniwap")
								|| netMode.equals("ctwap")) {
							return "wap";
						}
						return netMode;
					}
				}
			}
		}
		return null;
	}

	/**
	 * 网络状态判断
	 */
	public static boolean isNetworkConnected(Context context) {
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			// Any exception, such as a null manager from getSystemService, becomes false; only an
			// active network that reports isConnected counts.
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null && info.isConnected()) {
				return true;
			}
		} catch (Exception e) {
			return false;
		}

		return false;
	}



	/**
	 * 判断sdcard是否已挂载
	 */
	public static boolean isExternalStorageMounted() {
		try {
			// MEDIA_MOUNTED means readable and writable external storage; any exception is printed
			// and reported as false.
			return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}


	/**
	 * 得到设备的AndroidId
	 */
	public static String getAndroidIdFromSettings(Context context) {
		// Gives the same value as getAndroidId, but it reads from the given context and does not
		// check BaseApplication.
		return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}


	public static String getOsVersion(Context context) {
		return android.os.Build.VERSION.RELEASE;
	}


	public static String getDeviceModel(Context context) {
		return android.os.Build.MODEL;
	}

	public static String getCpuModel() {


		String line = "";
		FileReader fr = null;
		BufferedReader localBufferedReader = null;

		try {
			fr = new FileReader("/proc/cpuinfo");
			localBufferedReader = new BufferedReader(fr);
			line = localBufferedReader.readLine();
			// Only the first line of /proc/cpuinfo is read; it is split once on a colon plus
			// whitespace and the part after it is returned, e.g. "Processor\t: X" gives "X". File
			// errors yield null.
			String[] result = line.split(":\\s+", 2);
			for (int i = 0; i < result.length; i++) {
			}
			line = result[1];
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			line = null;
		} catch (IOException e) {
			e.printStackTrace();
			line = null;
		} finally {
			if (fr != null) {
				try {
					fr.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			if (localBufferedReader != null) {
				try {
					localBufferedReader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return line;
	}

	/**
	 * sim卡是否存在
	 */

	public static boolean hasSimCard(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		int simState = telephonyManager.getSimState();
		boolean result = true;
		// Only SIM_STATE_ABSENT and SIM_STATE_UNKNOWN count as no card; every other state,
		// including locked or not-ready cards, returns true.
		switch (simState) {
			case TelephonyManager.SIM_STATE_ABSENT:
				result = false; // 没有SIM卡
				break;
			case TelephonyManager.SIM_STATE_UNKNOWN:
				result = false;
				break;
		}
		return result;
	}

	public static int getMaxMediaVolume(Context context) {

		AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
		// Returns the upper bound of the music stream's volume index, not the current level.
		return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
	}
	
	public static String getSimSerialNumber(){
		String result = "";
		if (BaseApplication.instance() != null)
			result = ((TelephonyManager)BaseApplication.instance().getSystemService(Context.TELEPHONY_SERVICE)).getSimSerialNumber();
		
		return result;
	}

	
	/**
	 * 得到ICCID
	 */
	@NonNull
	private static String getIccid(){
		
		// Runs getprop for simcard.iccid and keeps the first output line, or "" when there is none
		// or the command fails; the result is logged in every case.
		String result ="";
		
		Process process = null;
		BufferedReader reader = null;
		try{
			process = Runtime.getRuntime().exec("getprop simcard.iccid");
            reader = new BufferedReader(new InputStreamReader(process.getInputStream()),64);
            String line= reader.readLine();
            if (line != null) {
            	result = line;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		AppLogger.logDebug(Log.DEBUG,"##iccid=" + result);
		
		return result;
	}

	public static JSONObject getDnsInfo() {

		JSONObject dns = new JSONObject();

		try {

			// Each property is read in its own getprop process; the JSON keys are the property
			// names with dots replaced by underscores, and an unset or failed lookup is stored as
			// "".
			dns.put("net_dns1", getSystemProperty("net.dns1"));
			dns.put("net_dns2", getSystemProperty("net.dns2"));
			dns.put("net_ppp0_dns1", getSystemProperty("net.ppp0.dns1"));
			dns.put("net_ppp0_dns2", getSystemProperty("net.ppp0.dns2"));

		}catch (Exception e){
			e.printStackTrace();
		}
		AppLogger.logDebugTagged("##DNS##",Log.DEBUG,"dns:"+dns);

		return dns;
	}

	public static String getSystemProperty(String str) {


		String result ="";

		Process process = null;
		BufferedReader reader = null;
		try{

			// The property name is appended to the command line and only the first line of output
			// is used; no output or any exception leaves "". The debug log labels every result
			// "dns", whatever the property.
			process = Runtime.getRuntime().exec("getprop " + str);
			reader = new BufferedReader(new InputStreamReader(process.getInputStream()),64);
			String line= reader.readLine();
			if (line != null) {
				result = line;
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if (reader != null) {
				try {
					reader.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		AppLogger.logDebug(Log.DEBUG,"##dns=" + result);

		return result;
	}

	public static JSONObject getSdCardInfo(){

		File sdDir = Environment.getExternalStorageDirectory();//获取跟目录

		// Both figures are raw byte counts for the external storage root. The human-readable sizes
		// go only to the log, inside their own try, so a logging failure still returns the JSON.
		long usableSpace=  sdDir.getUsableSpace();
		long totalSpace = sdDir.getTotalSpace();
		try {
			AppLogger.logDebugTagged("DeviceInfoUtil", Log.DEBUG,"######getSDcardInfo####" +
					String.format("可用空间:%s；总空间:%s",
					android.text.format.Formatter.formatFileSize(BaseApplication.instance(), usableSpace),
					Formatter.formatFileSize(BaseApplication.instance(), totalSpace)));
		}catch (Exception e){
			e.printStackTrace();
		}
		JSONObject sdCardJo  = new JSONObject();
		try {
			sdCardJo.put("usable_space",usableSpace);
			sdCardJo.put("total_space",totalSpace);
		}catch (Exception e){
			e.printStackTrace();
		}

		return sdCardJo;

	}

	public static JSONObject getDeviceInfo() {
		File sdDir = Environment.getExternalStorageDirectory();// 获取跟目录

		long usableSpace = sdDir.getUsableSpace();
		long totalSpace = sdDir.getTotalSpace();
		try {
			AppLogger.logDebugTagged("DeviceInfoUtil", Log.DEBUG, "######getSDcardInfo####" +
					String.format("可用空间:%s；总空间:%s",
							android.text.format.Formatter.formatFileSize(BaseApplication.instance(), usableSpace),
							Formatter.formatFileSize(BaseApplication.instance(), totalSpace)));
		} catch (Exception e) {
			e.printStackTrace();
		}
		JSONObject deviceInfoJo = new JSONObject();
		try {

			deviceInfoJo.put("usable_space", usableSpace);
			deviceInfoJo.put("total_space", totalSpace);

			//cpu
			CpuUseRate lastUseRate = getCpuUseRate();
			if (lastUseRate != null) {
				deviceInfoJo.put("cpu_use_rate", lastUseRate.getUseRate());
				deviceInfoJo.put("cpu_rate_duration", lastUseRate.getDuration());
			}

			//memory
			ActivityManager am = (ActivityManager) BaseApplication.instance().getSystemService(Context.ACTIVITY_SERVICE);
			ActivityManager.MemoryInfo outInfo = new ActivityManager.MemoryInfo();
			am.getMemoryInfo(outInfo);
			deviceInfoJo.put("memory_available", outInfo.availMem);
			deviceInfoJo.put("memory_threshold", outInfo.threshold);


			long totalMem = 0;
			// totalMem exists only from API 16; on older devices memory_total is omitted and the
			// log shows a total of zero.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				totalMem = outInfo.totalMem;
				deviceInfoJo.put("memory_total", outInfo.totalMem);
			}

			AppLogger.logDebugTagged("DeviceInfoUtil",Log.DEBUG,String.format("memory info,total=%s,available=%s,isLow=%s,threshold=%s",
					formatSize(totalMem),
					formatSize(outInfo.availMem),
					outInfo.lowMemory,
					formatSize(outInfo.threshold)));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return deviceInfoJo;
	}

	private static String formatSize(long size) {
		return Formatter.formatFileSize(BaseApplication.instance(), size);
	}

	public static CpuUseRate getCpuUseRate(){

		CpuInfo nowCpuInfo = readCpuInfo();
		CpuUseRate returnUseRate = null;
		if (nowCpuInfo != null) {

			AppLogger.logDebugTagged("DeviceInfoUtil",Log.DEBUG,"now cpu info:"+nowCpuInfo.toString());
			if (lastCpuInfo != null){

				// Counters are cumulative since boot, so the ticks spent in this interval are the
				// differences between the two snapshots.
				long deltaTotal = nowCpuInfo.getTotalRunningTime()-lastCpuInfo.getTotalRunningTime();
				long deltaIdle = nowCpuInfo.getIdleTime()-lastCpuInfo.getIdleTime();
				// Busy share is rounded to five decimals by scaling with 100000; e.g. deltaTotal
				// 400 and deltaIdle 300 give 100 / 400 = 0.25. If no ticks passed, 0/0 is NaN and
				// Math.round turns it into 0.
				float useRate = Math.round( 1f * (deltaTotal-deltaIdle) / deltaTotal *100000) /100000f;
				CpuUseRate useRateNow = new CpuUseRate();
				// Duration is the gap in elapsedRealtime milliseconds between the two snapshots.
				useRateNow.setDuration(nowCpuInfo.getInfoUpdateTime() - lastCpuInfo.getInfoUpdateTime());
				useRateNow.setUseRate(useRate);
				// Only a successful read replaces the stored snapshot; when readCpuInfo returns
				// null, the previous snapshot is kept for the next call.
				lastCpuInfo = nowCpuInfo;
				AppLogger.logDebugTagged("DeviceInfoUtil",Log.DEBUG,"now cpu use rate:"+useRateNow.toString());
				returnUseRate = useRateNow;

			}else {
				lastCpuInfo = nowCpuInfo;
			}
		}

		return returnUseRate;
	}


	private static CpuInfo readCpuInfo() {
		CpuInfo cpuInfo = new CpuInfo();
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream("/proc/stat")), 1000);
			String load = reader.readLine();
			reader.close();
			// The first /proc/stat line is "cpu" followed by two spaces, so splitting on one space
			// leaves an empty token at index 1. The counters user, nice, system, idle, iowait, irq
			// and softirq therefore sit at indexes 2 to 8.
			String[] toks = load.split(" ");
			try{
				// The total sums those seven counters with idle (index 5) included, so total minus
				// idle is busy time.
				long totalTime = Long.parseLong(toks[2])
						+ Long.parseLong(toks[3]) + Long.parseLong(toks[4])
						+ Long.parseLong(toks[6]) + Long.parseLong(toks[5])
						+ Long.parseLong(toks[7]) + Long.parseLong(toks[8]);
				long idlle = Long.parseLong(toks[5]);
				cpuInfo.setTotalRunningTime(totalTime);
				cpuInfo.setIdleTime(idlle);
				cpuInfo.setInfoUpdateTime(SystemClock.elapsedRealtime());
				return cpuInfo;
			}catch (ArrayIndexOutOfBoundsException e){
				// A line with fewer fields than index 8 yields null rather than a partial
				// snapshot.
				Log.i(TAG,"ArrayIndexOutOfBoundsException"+e.toString());
				return null;
			}

		}catch (IOException e) {
			AppLogger.logErrorTagged("DeviceInfoUtil",Log.DEBUG,"get cpu info,IOException"+e.toString());
			return null;
		}
	}


	/**
	 * One /proc/stat reading: cumulative tick counters since boot plus the elapsedRealtime moment
	 * it was taken.
	 */
	public static class CpuInfo {
		/**
		 * 总计运行时间
		 */
		private long totalRunningTime;
		/**
		 * 空闲时间
		 */
		private long idleTime;

		private long infoUpdateTime;

		public long getIdleTime() {
			return idleTime;
		}

		public void setIdleTime(long idleTime) {
			this.idleTime = idleTime;
		}

		public long getInfoUpdateTime() {
			return infoUpdateTime;
		}

		public void setInfoUpdateTime(long infoUpdateTime) {
			this.infoUpdateTime = infoUpdateTime;
		}

		public long getTotalRunningTime() {
			return totalRunningTime;
		}

		public void setTotalRunningTime(long totalRunningTime) {
			this.totalRunningTime = totalRunningTime;
		}

		@Override
		public String toString() {
			return "CPUInfo{" +
					"idleTime=" + idleTime +
					", totalRunningTime=" + totalRunningTime +
					", infoUpdateTime=" + infoUpdateTime +
					'}';
		}
	}

	/**
	 * Result of comparing two CpuInfo snapshots; useRate is a fraction, e.g. 0.25 for a quarter
	 * busy, not a percentage.
	 */
	public static class CpuUseRate {
		/**
		 * 上一次更新时间与当前更新时间差
		 */
		private long duration;
		/**
		 * cpu使用率
		 */
		private float useRate;

		public long getDuration() {
			return duration;
		}

		public void setDuration(long duration) {
			this.duration = duration;
		}

		public float getUseRate() {
			return useRate;
		}

		public void setUseRate(float useRate) {
			this.useRate = useRate;
		}

		@Override
		public String toString() {
			return "CpuUseRate{" +
					"duration=" + duration +
					", useRate=" + useRate +
					'}';
		}
	}

}
