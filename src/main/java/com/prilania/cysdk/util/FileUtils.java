/*
 * File helpers for the SDK: reading a whole asset as text, choosing a storage directory, appending
 * log lines, and keeping a per-app-key collocation file under rootDir. Log and collocation writes
 * happen only while external storage is mounted. They log their errors and swallow them, so
 * callers get no exception. writeCollocation and readCollocation use the same path, built by
 * toDirPath from the app key, and readCollocation returns the two written lines, each ending in
 * "\r\n".
 */
package com.prilania.cysdk.util;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {
	/**
	 * Returns the whole asset as text in the platform default charset, or null if the asset cannot
	 * be opened or read; the stream is closed in every case.
	 */
	public static String readAsset(Context context, String relativePath) {

		InputStream in = null;
		try {
			in = context.getAssets().open(relativePath);
			StringBuilder contentBuilder = new StringBuilder(19200);
			InputStreamReader reader = new InputStreamReader(in);

			char[] buf = new char[1024 * 4];

			int readBytes = 0;
			// read returns -1 at end of stream; only the characters actually read into the
			// 4096-char buffer are appended each pass.
			while ((readBytes = reader.read(buf)) > 0) {
				contentBuilder.append(buf, 0, readBytes);
			}

			return contentBuilder.toString();
		} catch (IOException e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
				}
			}
		}
	}

	/**
	 * Prefers the external storage root and falls back to the app's internal files directory when
	 * external storage is not mounted.
	 */
	public static String getStorageDir(Context context) {

		if (isStorageMounted()) {
			return Environment.getExternalStorageDirectory().getAbsolutePath();
		} else {
			return context.getFilesDir().getAbsolutePath();
		}
	}

	private static boolean isStorageMounted() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}

	// 日志文件目录
	public static final String rootDir = Environment.getExternalStorageDirectory() + File.separator + "CYIO" + File.separator;

	/**
	 * 写log日志文件
	 * @param content 写入内容
	 * @param fileName 日志文件名
	 */
	public static void writeLog(String content, String fileName) {
		try {
			FileWriter writer = null;
			// Each entry ends with a marker and a bare carriage return, so entries are separated
			// by "\r" only.
			String log = content + "-----###--- \r";
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String path = rootDir + "log";
				File dir = new File(path);

				if (!dir.exists()) {
					dir.mkdirs();
				}
				File file = new File(dir.getAbsoluteFile() + File.separator + fileName);
				try {
					// Opened in append mode, so repeated calls add to the same file.
					writer = new FileWriter(file, true);
					writer.write(log);
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					if (writer != null) {
						try {
							writer.close();
						} catch (IOException e) {
							Logger.error("", "============================ = " + e.getMessage());
						}
					}
				}
			}
		} catch (Exception e) {
			Logger.error("", "============================= " + e.getMessage());
		}

	}

	/**
	 * 覆盖写入 collocation 文件，两段内容各占一行
	 */
	public static void writeCollocation(String trackID, String trackConfig,String appKey) {
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String path = rootDir + toDirPath(appKey);
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File dbfile = new File(dir, "collocation");
				if (!dbfile.exists()) {
					dbfile.createNewFile();
				}

				// Append is false, so the file is truncated and each call replaces the earlier
				// content with the two new lines.
				BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(dbfile, false)));

				try {
					bw.write(trackID);
					bw.write("\r\n");
					bw.write(trackConfig);
					bw.write("\r\n");
				} finally {
					bw.close();
				}
			}
		} catch (Exception e) {
			Logger.error("", "====================================写入文件出现问题 ： " + e.getMessage());
		}
	}

	// 将以点分隔的字符串转换成目录路径
	private static String toDirPath(String appKey) {
		// With a "/" separator, "com.app.key" splits into three parts and builds "com/app/key/".
		// The substring then drops the trailing separator to give "com/app/key". An empty appKey,
		// including "null", gives "", so the file sits directly in rootDir.
		String path = "";
		if (!StringUtils.isEmpty(appKey)) {
			String[] tmp = appKey.split("\\.");
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < tmp.length; i++) {
				sb.append(tmp[i] + File.separator);
			}
			path = sb.toString().substring(0, sb.length() - 1);
		}
		return path;

	}

	/**
	 * 读取 collocation 文件
	 * @return 文件内容
	 */
	public static String readCollocation(String appKey) {
		String content = "";
		try {
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				String path = rootDir + toDirPath(appKey);
				File dir = new File(path);
				// Creates the directory and an empty file when missing, so a first read returns ""
				// rather than failing.
				if (!dir.exists()) {
					dir.mkdirs();
				}
				File dbfile = new File(dir, "collocation");
				if (!dbfile.exists()) {
					dbfile.createNewFile();
				}
				InputStream instream = new FileInputStream(dbfile);
				if (instream != null) {
					try {
						InputStreamReader inputreader = new InputStreamReader(instream);
						BufferedReader buffreader = new BufferedReader(inputreader);
						// Every line gets "\r\n" appended, including the last; if an error occurs
						// partway, the text read so far is returned.
						String line = "";
						while ((line = buffreader.readLine()) != null)
							content += line + "\r\n";
					} finally {
						instream.close();
					}
				}
			}
		} catch (Exception e) {
			Logger.error("", "====================================读取文件出现问题 ： " + e.getMessage());
		}
		return content;
	}
}
