/*
 * Routes leveled log messages to the Android console, to a log file, or to both, depending on a
 * static mode switch. Every public level method funnels into the synchronized log method, which
 * picks the outputs. File lines are timestamped and posted as messages to a FileLogHandler, which
 * appends them on its own Looper thread. init must be called before any file output, since it
 * stores the Context used for the fallback directory and creates the handler. The log file is
 * wiped when the handler is built and again when its stream is first opened.
 */
package com.taltevel.helper.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 日志输出类，可选择日志打印输出到控制台或者日志文件。</br>
 * 默认将日志输出到控制台和日志文件。</br>
 * 
 */
public class Logger {

	/**
	 * 日志输出到控制台
	 */
	private static final int PRINT_CANSOLE = 1;

	/**
	 * 日志输出到SD卡日志文件
	 */
	private static final int PRINT_FILE = 2;

	/**
	 * 日志同时输出到控制台和SD卡日志文件</br>
	 * 默认参数
	 */
	private static final int PRINT_BOTH = 3;

	private static final String TAG = "LK_Platform";

	private static Context mContext;

	/**
	 * SimpleDateFormat is not thread-safe; it is only used inside the synchronized log method, so
	 * calls to it are serialized.
	 */
	private static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat(
			"yy-MM-dd HH:mm:ss", Locale.CHINA);
	private static FileLogHandler logHandler;
	/**
	 * 默认将日志输出到控制台和日志文件
	 */
	private static int PRINT_TYPE = PRINT_BOTH;

	/**
	 * 设置日志输出方式
	 * 
	 * @param print <br/>
	 *            1、日志只在控制台输出<br/>
	 *            2、日志只在SD卡日志文件中输出<br/>
	 *            3、日志同时输出到两个地方
	 */
	public static void setLogMode(int print) {
		// Values other than 1, 2 or 3 match no case in log, so every message is then silently
		// dropped.
		PRINT_TYPE = print;
	}

	/**
	 * 获取当前输出模式 1、日志只在控制台输出<br/>
	 * 2、日志只在SD卡日志文件中输出<br/>
	 * 3、日志同时输出到两个地方
	 */
	public static int getLogMode() {
		return PRINT_TYPE;
	}

	/**
	 * 写Info级别的日志
	 * 
	 * @param msg
	 *            输出信息
	 */
	public final static void i(String msg) {
		i(TAG, msg);
	}

	/**
	 * 写Info级别的日志
	 * 
	 * @param tag
	 *            日志标识
	 * @param msg
	 *            输出信息
	 */
	public final static void i(String tag, String msg) {
		log('I', tag, msg);
	}

	/**
	 * 写Debug级别的日志
	 * 
	 * @param msg
	 *            输出信息
	 */
	public final static void d(String msg) {
		d(TAG, msg);
	}

	/**
	 * 写Debug级别的日志
	 * 
	 * @param tag
	 *            日志标识
	 * @param msg
	 *            输出信息
	 */
	public final static void d(String tag, String msg) {
		log('D', tag, msg);
	}

	/**
	 * 写Warn级别的日志
	 * 
	 * @param msg
	 *            输出信息
	 */
	public final static void w(String msg) {
		w(TAG, msg);
	}

	/**
	 * 写Warn级别的日志
	 * 
	 * @param tag
	 *            日志标识
	 * @param msg
	 *            输出信息
	 */
	public final static void w(String tag, String msg) {
		log('W', tag, msg);
	}

	/**
	 * 写Error级别的日志
	 * 
	 * @param msg
	 *            输出信息
	 */
	public final static void e(String msg) {
		e(TAG, msg);
	}

	/**
	 * 写Error级别的日志
	 * 
	 * @param tag
	 *            日志标识
	 * @param msg
	 *            输出信息
	 */
	public final static void e(String tag, String msg) {
		log('E', tag, msg);
	}

	/**
	 * Synchronized so the shared formatter and mode are used by one caller at a time. File lines
	 * take the form time, colon, level, slash, tag, colon, message; d("Net", "ok") yields the
	 * timestamp followed by ": D/Net: ok".
	 */
	private static synchronized void log(char level, String tag, String msg) {
		switch (PRINT_TYPE) {
		case PRINT_CANSOLE:
			printConsole(level, tag, msg);
			break;
		case PRINT_FILE:
			StringBuilder builder = new StringBuilder();
			// 取得当前事件的字符串表示
			String time = TIME_FORMAT.format(System.currentTimeMillis());
			builder.append(time).append(": ").append(level).append("/")
					.append(tag).append(": ").append(msg);
			printFile(builder.toString());
			break;
		case PRINT_BOTH:
			printConsole(level, tag, msg);
			StringBuilder builder1 = new StringBuilder();
			// 取得当前事件的字符串表示
			String time1 = TIME_FORMAT.format(System.currentTimeMillis());
			builder1.append(time1).append(": ").append(level).append("/")
					.append(tag).append(": ").append(msg);
			printFile(builder1.toString());
			break;
		}
	}

	private static void printConsole(char level, String tag, String msg) {
		// 根据调用函数传入的参数判断输出类型
		switch (level) {
		// debug
		case 'D':
			Log.d(tag, msg);
			break;

		// error
		case 'E':
			Log.e(tag, msg);
			break;
		case 'V':
			Log.v(tag, msg);
		case 'I':
			Log.i(tag, msg);
			break;

		// warn
		case 'W':
			Log.w(tag, msg);
			break;

		default:
			Log.v(tag, msg);
			break;
		}
	}

	/**
	 * Throws NullPointerException if init has not run, since logHandler is only assigned there;
	 * the actual write happens later on the handler's thread.
	 */
	private static void printFile(String log) {
		/**
		 * 输出日志到文件
		 */
		Message msg = logHandler.obtainMessage();
		msg.obj = log;
		logHandler.sendMessage(msg);
	}

	private static class FileLogHandler extends Handler {

		private FileOutputStream logOutput;
		private File logFile;

		/**
		 * The no-argument Handler constructor binds to the calling thread's Looper, so init must
		 * run on a thread that has one, and all file writes then happen on that thread. Any
		 * existing log file is deleted and recreated empty.
		 */
		public FileLogHandler() {
			try {
				logFile = getLogFile();
				if (logFile.exists()) {
					logFile.delete();
					logFile.createNewFile();
				} else {
					logFile.createNewFile();
				}
			} catch (IOException e) {
				Log.d(TAG, "Create taltevel.log file exception.");
			}
		}

		@Override
		public void handleMessage(Message msg) {
			try {
				String log = (String) msg.obj;
				log += "\n";
				byte[] logData = log.getBytes("utf-8");
				FileOutputStream outputStream = getOutputStream();
				if (outputStream != null) {
					outputStream.write(logData, 0, logData.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		/**
		 * Opens the stream lazily on the first message, deleting and recreating the file once more
		 * and then opening it in append mode. If opening fails, logOutput stays null,
		 * handleMessage skips the write, and the next message tries again.
		 */
		FileOutputStream getOutputStream() throws FileNotFoundException {
			if (logOutput == null) {
				synchronized (FileLogHandler.class) {
					try {
						if (logFile.exists()) {
							logFile.delete();// 先删除旧文件再新建
							logFile.createNewFile();
						} else {
							logFile.createNewFile();
						}
					} catch (IOException e) {
						Log.d(TAG, "Create taltevel.log file exception.");
					}
					try {
						Log.d(TAG, "create FileOutputStream");
						logOutput = new FileOutputStream(logFile, true);
					} catch (Exception e) {

					}
				}
			}
			return logOutput;
		}
	}

	/**
	 * 获取SDCard状态
	 * 
	 * @return
	 */
	public static boolean hasExternalStorage() {
		return Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState());
	}

	private static File getLogFile() {
		return new File(getExternalRootDir(), "taltevel.log");
	}

	/**
	 * Prefers a TALTEVEL folder on mounted external storage and otherwise falls back to the app
	 * cache dir, which needs mContext from init.
	 */
	private static File getExternalRootDir() {
		File root = null;

		if (hasExternalStorage()) {
			root = new File(Environment.getExternalStorageDirectory(), "TALTEVEL");
		} else {
			root = new File(mContext.getCacheDir(), "TALTEVEL");
		}

		if (!root.exists()) {
			root.mkdirs();
		}

		return root;
	}

	public static void init(Context context) {
		mContext = context;
		logHandler = new FileLogHandler();
	}

}
