/*
 * Installs itself as the process-wide uncaught exception handler and, when the native library
 * loads, registers a native hook through jniInit. For a Java crash, uncaughtException first writes
 * a plain-text report of device info and stack traces to a file, which a background thread uploads
 * and then deletes. It then sends Base64-encoded crash fields as name/value pairs through
 * UpdateLog and finally passes the exception to the handler that was installed before. Native
 * crashes follow the same two paths, with a logcat dump in place of the stack trace. init must run
 * before any crash, because every path reads mContext.
 */
package com.taltevel.helper.exception;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.taltevel.helper.base.BaseApplication;
import com.taltevel.helper.utils.AppUtils;
import com.taltevel.helper.utils.DeviceUtils;
import com.taltevel.helper.utils.User;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.io.Writer;
import java.lang.Thread.UncaughtExceptionHandler;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.http.message.BasicNameValuePair;

/**
 * 异常处理类
 * 
 */
public class CrashHandler implements UncaughtExceptionHandler {
	/**
	 * Only called from init after the CrashHandler library has loaded, since calling it without
	 * that library would throw UnsatisfiedLinkError.
	 */
	private native void jniInit();

	/**
	 * Set once System.loadLibrary succeeds in the constructor; init reads it to decide whether to
	 * register the native hook.
	 */
	private boolean SoLoadSucc = false;
	/**
	 * Passed to collectInfo to choose how the crash object is read: a Throwable for TYPE_JAVA, a
	 * String for TYPE_JNI.
	 */
	public static final int TYPE_JAVA = -1;
	public static final int TYPE_JNI = -2;

	private CrashHandler() {
		// Catching Throwable also catches UnsatisfiedLinkError, so a missing native library leaves
		// SoLoadSucc false and the Java handler still works.
		try {
			if (!SoLoadSucc) {
				System.loadLibrary("CrashHandler");
				SoLoadSucc = true;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * Eagerly created singleton, so the native library load happens when this class is first
	 * initialised.
	 */
	private static CrashHandler mInstance = new CrashHandler();
	private String mDeviceId;
	private Context mContext;
	private String mSdkVersion;
	private String mGameId;
	/**
	 * Handler that was present before init, kept so the crash still reaches it after reporting.
	 */
	private UncaughtExceptionHandler mDefaultHandler;

	public static CrashHandler getInstance() {
		return mInstance;
	}

	/**
	 * 入口
	 * 
	 * @param context
	 */
	public void init(Context context) {
		mContext = context;
		// The previous default must be captured before it is replaced, otherwise uncaughtException
		// would have nothing to forward to.
		mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
		if (SoLoadSucc) {
			jniInit();
		}
	}

	/**
	 * gameId and version are set after init(context), so a crash in between reports them as null;
	 * a non-empty gameId changes the saved file name prefix from the app name to the game id.
	 */
	public void init(Context context, String gameId, String version) {
		init(context);
		mGameId = gameId;
		mSdkVersion = version;
	}

	/**
	 * 重写异常捕捉
	 */
	public void uncaughtException(Thread thread, Throwable ex) {
		handleException(ex);

		// From here on, later uncaught exceptions go straight to the previous handler instead of
		// this one.
		if (mDefaultHandler != null) {
			Thread.setDefaultUncaughtExceptionHandler(mDefaultHandler);
			mDefaultHandler.uncaughtException(thread, ex);
		}
	}

	/**
	 * 
	 * @param ex
	 * @return 处理结果
	 */
	public boolean handleException(Throwable ex) {
		// Returns false without reporting for null; otherwise the local-file path runs before the
		// server request, and true is returned once both steps return.
		if (ex == null)
			return false;

		submitInformation(mContext, ex);

		collectInfo(mContext, TYPE_JAVA, ex);
		return true;
	}

	/**
	 * 记录信息类型
	 * 
	 * @param type
	 *            bug类型
	 */
	private void collectInfo(final Context context, final int type, final Object bug) {
		// Keys are the field names sent to the crash endpoint; mGameId and User.userId may be null
		// and are stored as null.
		HashMap<String, String> infos = new HashMap<String, String>();
		infos.put("operSystem", "Android");
		infos.put("operSystemVersion", Build.VERSION.RELEASE);
		infos.put("equipId", DeviceUtils.id(context));
		infos.put("cpuType", Build.CPU_ABI);
		infos.put("equipMentVersion", Build.MODEL);
		infos.put("gameId", mGameId);
		String version = AppUtils.getAppVersion(context);
		infos.put("gameVersion", version);
		infos.put("gamePackageName", context.getPackageName());
		infos.put("passportName", User.userId);
		infos.put("networkType", AppUtils.getNetworkType(context));
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
		String date = format.format(new Date());
		infos.put("crashTime", date);
		switch (type) {
		case TYPE_JAVA:
			Throwable ex = (Throwable) bug;
			// 获取日志内容
			Writer write = new StringWriter();
			PrintWriter pw = new PrintWriter(write);
			ex.printStackTrace(pw);
			// The trace is also printed to standard error, separate from the copy captured in pw.
			ex.printStackTrace();
			// printStackTrace already includes the Caused by chain, so each cause is written again
			// in full, each followed by CRLF.
			Throwable cause = ex.getCause();
			// 循环取出Cause
			while (cause != null) {
				cause.printStackTrace(pw);
				pw.append("\r\n");
				cause = cause.getCause();
			}
			pw.close();
			String result = write.toString();
			// 原因
			String reason = ex.getClass() + ": " + ex.getMessage();

			try {
				// Base64.DEFAULT wraps lines at 76 characters and adds a trailing newline; the
				// reason is the class plus message, e.g. class java.lang.IllegalStateException:
				// boom.
				infos.put("crashType", Base64.encodeToString(reason.getBytes("utf-8"), Base64.DEFAULT));
				infos.put("crashContent", Base64.encodeToString(result.getBytes("utf-8"), Base64.DEFAULT));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			break;

		case TYPE_JNI:
			// For TYPE_JNI the object must be a String, here the logcat dump, and the crash type
			// is the fixed text Native Crash.
			String exception = (String) bug;
			try {
				infos.put("crashType", Base64.encodeToString("Native Crash".getBytes("utf-8"), Base64.DEFAULT));
				infos.put("crashContent", Base64.encodeToString(exception.getBytes("utf-8"), Base64.DEFAULT));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			break;
		}

		saveAndRequestServer(context, infos);
	}

	/**
	 * 异常情况上传至服务器
	 * 
	 * @param context
	 */
	private void saveAndRequestServer(Context context, HashMap<String, String> infos) {
		// Flattens the map into name/value pairs in HashMap iteration order; any type other than
		// TYPE_JAVA or TYPE_JNI would reach here with no crashType or crashContent.
		Iterator<String> infosIterator = infos.keySet().iterator();
		ArrayList<BasicNameValuePair> nameValuePairs = new ArrayList<BasicNameValuePair>();
		while (infosIterator.hasNext()) {
			String key = infosIterator.next();
			nameValuePairs.add(new BasicNameValuePair(key, infos.get(key)));
		}
		// Always posts to the fixed crash URL below, unlike the file upload, whose URL can be
		// overridden by configuration.
		UpdateLog.requestServer(mCrashInterfaceUrl, nameValuePairs);
	}

	private static final String mCrashInterfaceUrl = "http://crash.api.sdkvendor.example:6080/crashInterfaceServlet";

	/**
	 * 获取到设备信息
	 * 
	 * @param context
	 * @return HashMap<String,String> 设备信息
	 */

	public HashMap<String, String> getDeviceInfo(Context context) {

		// Uses a different key set from collectInfo; these keys become the report's key=value
		// lines and parts of the saved file name.
		HashMap<String, String> logInfo = new HashMap<String, String>();
		logInfo.put("ApplicationPackageName", context.getPackageName());
		String version = AppUtils.getAppVersion(context);
		logInfo.put("ApplicationVersion", version);
		logInfo.put("ApplicationName", AppUtils.getAppName(context));
		// Milliseconds since the epoch, not a formatted date.
		logInfo.put("Time", String.valueOf(new Date().getTime()));
		// Brand and product are joined with no separator.
		logInfo.put("PhoneModel", Build.BRAND + Build.PRODUCT);
		logInfo.put("PhoneOs", Build.VERSION.RELEASE);

		try {
			// Also caches the id in mDeviceId, which saveInfoToLocal reads for the file name, so
			// this method must run before saving.
			mDeviceId = DeviceUtils.id(context);
			logInfo.put("PhoneUnique",mDeviceId);
		} catch (Exception e) {
			e.printStackTrace();
		}

		logInfo.put("PhoneCpu", Build.CPU_ABI);
		return logInfo;

	}

	/**
	 * 捕捉到异常后 将异常情况保存到本地并上传到服务器
	 * 
	 * @param context
	 *            上下文
	 */
	private void submitInformation(Context context, Throwable ex) {

		// 设备信息
		HashMap<String, String> logInfo = getDeviceInfo(context);
		// 缓存
		StringBuffer sb = new StringBuffer();

		// Each entry becomes one key=value line ending in CRLF, in HashMap iteration order.
		Iterator<Entry<String, String>> infoIterator = logInfo.entrySet().iterator();
		while (infoIterator.hasNext()) {
			Entry<String, String> entry = infoIterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key).append("=").append(value).append("\r\n");
		}

		// Only the message is written here; a null message appears as the text null.
		sb.append("CrashReason=").append(ex.getMessage()).append("\r\n");

		// 获取日志内容
		Writer write = new StringWriter();
		PrintWriter pw = new PrintWriter(write);
		ex.printStackTrace(pw);
		ex.printStackTrace();
		Throwable cause = ex.getCause();
		// 循环取出Cause
		while (cause != null) {
			cause.printStackTrace(pw);
			pw.append("\r\n");
			cause = cause.getCause();
		}
		pw.close();
		String result = write.toString();

		sb.append("ErrorLog=").append(result).append("\r\n");
		// SDKVersion appears only after the three-argument init has supplied it.
		if (mSdkVersion != null) {
			sb.append("SDKVersion=").append(mSdkVersion).append("\r\n");
		}
		saveInfoToLocal(context, logInfo, sb.toString());

	}

	/**
	 * 
	 * @param context
	 * @param exception
	 *            JNI异常
	 */
	private void submitException(Context context, String exception) {
		// 设备信息
		HashMap<String, String> logInfo = getDeviceInfo(context);
		// 缓存
		StringBuffer sb = new StringBuffer();

		Iterator<Entry<String, String>> infoIterator = logInfo.entrySet().iterator();
		while (infoIterator.hasNext()) {
			Entry<String, String> entry = infoIterator.next();
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key).append("=").append(value).append("\r\n");
		}

		// The reason is fixed because a native crash has no Java message; the logcat text passed
		// in fills ErrorLog.
		sb.append("CrashReason=Native Crash\r\n");

		sb.append("ErrorLog=").append(exception).append("\r\n");
		if (mSdkVersion != null) {
			sb.append("SDKVersion=").append(mSdkVersion).append("\r\n");
		}
		saveInfoToLocal(context, logInfo, sb.toString());
	}

	/**
	 * @param context
	 *            上下文
	 * @param logInfo
	 *            设备信息
	 * @param errorlog
	 *            日志内容
	 */
	private void saveInfoToLocal(Context context, HashMap<String, String> logInfo, String errorlog) {
		String stringFilename;

		// With game id g1, package com.a, version 1.0, device id d and time 1000 the name is
		// g1_com.a_1.0_d_1000.txt; without a game id the application name leads instead.
		if (mGameId != null && mGameId.length() > 0) {
			// gameid_packagename_version_unique_time.txt
			stringFilename = mGameId + "_" + logInfo.get("ApplicationPackageName") + "_"
					+ logInfo.get("ApplicationVersion") + "_" + mDeviceId + "_" + System.currentTimeMillis() + ".txt";
		} else {
			// name_packagename_version_unique_time.txt
			stringFilename = logInfo.get("ApplicationName") + "_" + logInfo.get("ApplicationPackageName") + "_"
					+ logInfo.get("ApplicationVersion") + "_" + mDeviceId + "_" + System.currentTimeMillis() + ".txt";
		}
		FileOutputStream localFileOutputStream;
		OutputStreamWriter localOutputStreamWriter;
		// 优先尝试存到SD卡
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			try {
				File targetDirectory = new File(Environment.getExternalStorageDirectory() + "/sdkvendor/buginfor");
				if (!targetDirectory.exists()) {
					// The mkdirs result is not checked; if the directory cannot be made, the
					// FileOutputStream below throws FileNotFoundException and no upload is
					// started.
					targetDirectory.mkdirs();
				}
				localFileOutputStream = new FileOutputStream(targetDirectory + "/" + stringFilename);
				localOutputStreamWriter = new OutputStreamWriter(localFileOutputStream, "utf-8");
				localOutputStreamWriter.write(errorlog);
				// The writer is closed before the stream so its buffered bytes are flushed, and
				// the upload starts only after the file is complete.
				localOutputStreamWriter.close();
				localFileOutputStream.close();
				createHttpRequest(targetDirectory.getAbsolutePath() + "/" + stringFilename);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} else {
			try {
				File targetDirectory = new File(context.getCacheDir() + "/buginfor");
				if (!targetDirectory.exists()) {
					targetDirectory.mkdirs();
				}
				localFileOutputStream = new FileOutputStream(targetDirectory + "/" + stringFilename);
				localOutputStreamWriter = new OutputStreamWriter(localFileOutputStream, "utf-8");
				localOutputStreamWriter.write(errorlog);
				localOutputStreamWriter.close();
				localFileOutputStream.close();
				createHttpRequest(targetDirectory.getAbsolutePath() + "/" + stringFilename);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * Uploads on a new thread so the crashing thread goes on to the server report and the previous
	 * handler without waiting.
	 */
	private void createHttpRequest(final String filePath) {
		new Thread(new Runnable() {

			@Override
			public void run() {
				File file = new File(filePath);
				uploadFile(file);
			}
		}).start();
	}

	private static String mSubmitUrl = "http://sdkapi.sdkvendor.example/uploadLog";
	
	private String getUploadCrashUrl(Context context){
		// A non-empty upload.crash.url property in BaseApplication.okconfig overrides mSubmitUrl.
		String url = BaseApplication.okconfig.getProperty("upload.crash.url");
		if (!TextUtils.isEmpty(url)) {
			return url;
		}else {
			return mSubmitUrl;
		}
	}

	private void uploadFile(File file) {
		// 开始上传文件
		Log.d("CrashHandler", "开始上传文件：" + file.getName());
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("key", "file");
			// The file is sent under its own name with one extra form parameter, key=file; the
			// status code is only logged.
			UpdateLog.Response r = UpdateLog.uploadFile(getUploadCrashUrl(mContext), params, file.getName(), file);
			Log.d("CrashHandler", "上传文件状态：" + r.statusCode);
		} catch (Exception e) {
			e.printStackTrace();
			Log.d("CrashHandler", "开始上传文件出错：" + e.toString());
		}
		// The file is deleted after every attempt, whether or not the upload succeeded.
		if (file != null) {
			file.delete();
		}
	}

	private static String getLogcat() {
		java.lang.Process process;
		String text = "";
		try {
			// Dumps the last 300 logcat lines with thread and time details at every priority; an
			// IOException makes the method return an empty string.
			process = Runtime.getRuntime().exec(new String[] { "logcat", "-d", "-t", "300", "-v", "threadtime", "*:V" });
			StringBuffer sb = new StringBuffer();
			int read;
			InputStream is = process.getInputStream();
			byte[] b = new byte[10 * 1024];
			while (true) {
				read = is.read(b);
				// Reads in chunks of up to 10 KB and stops at the first read that returns zero or
				// -1.
				if (read > 0) {
					sb.append(new String(b, 0, read));
				} else {
					break;
				}
			}
			text = sb.toString();
			is.close();
			process.destroy();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}

	/**
	 * Needs init to have set mContext. It first tries to start CrashHandlerProxy, and reports the
	 * native crash in this process only if starting that activity throws; errors in that fallback
	 * are ignored.
	 */
	public static void onNativeCrashed() {
		Log.d("CrashHandler", "onNativeCrashed!");
		try {
			Intent intent = new Intent();
			intent.setClass(mInstance.mContext, CrashHandlerProxy.class);
			// FLAG_ACTIVITY_NEW_TASK is needed because mContext may be a non-activity context such
			// as the application.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			mInstance.mContext.startActivity(intent);
		} catch (Exception e1) {
			try {
				mInstance.submitException(mInstance.mContext);
			} catch (Exception e2) {
			}
		}
	}

	/**
	 * Runs both native reporting paths, a local report file and then the server fields; logcat is
	 * read separately for each, so the two texts may differ.
	 */
	public void submitException(Context context) {
		Log.d("CrashHandler", "jni crash!");
		submitException(context, getLogcat());
		collectInfo(mContext, TYPE_JNI, getLogcat());
	}
}
