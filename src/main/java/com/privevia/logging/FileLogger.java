/*
 * Appends timestamped lines to one daily text file per name prefix on external storage.
 * writeLogAsync hands each message to a new thread running AsyncLogTask, which calls writeLog;
 * writeLog resolves the file with getLogFile and appends to it. I/O errors are printed rather than
 * thrown.
 */
package com.privevia.logging;

import android.os.Environment;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class FileLogger {

	private static FileLogger instance;

	/**
	 * Created lazily on first call and reused afterwards.
	 */
	public static FileLogger getInstance() {
		if (instance == null) {
			instance = new FileLogger();
		}
		return instance;
	}

	public void writeLogAsync(String logtext) {
			// Each call starts its own thread, so lines from close calls may land out of order.
			new Thread(new AsyncLogTask(this,logtext)).start();
	}

	/**
	 * 把log内容写入到sd中
	 * 
	 * @param logtext
	 */
	final void writeLog(String fileSubNameAdditional, String logtext) {
		File file = getLogFile(fileSubNameAdditional);
		if (file == null) {
			return;
		}
		FileOutputStream fout = null;
		try {
			// Each line is the time of day, a colon, the text and CRLF, encoded as GBK; append
			// mode keeps earlier lines.
			SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss SSS");
			fout = new FileOutputStream(file, true);
			String date = df.format(new Date());
			fout.write((date + ":" + logtext).getBytes("gbk"));
			fout.write("\r\n".getBytes("gbk"));
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (fout != null) {
				try {
					fout.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	private File getLogFile(String fileNameAdditional) {
		String state = Environment.getExternalStorageState();
		// Returns null when external storage is not mounted, which makes writeLog skip the
		// message.
		if (!state.equals(Environment.MEDIA_MOUNTED)) {
			return null;
		}
		String path = "sdcard/android/data/ObuCardOP/Log/";
		File fpath = new File(path);
		if (!fpath.exists()) {
			fpath.mkdirs();// 创建空文件夹
		}
		String logFileSubName = new SimpleDateFormat("yyyy-MM-dd")
				.format(new Date());
		// Name is prefix-year-month-day.txt, with ObuSeLib as prefix when none is given.
		String logFileName = (fileNameAdditional == null) ? "ObuSeLib"
				: fileNameAdditional;
		logFileName = path + logFileName + "-" + logFileSubName + ".txt";
		File file = new File(logFileName);
		if (!logFileExists(file)) {
			try {
				file.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return file;
	}

	private boolean logFileExists(File nfile) {
		// Case-insensitive name match within the log directory; an unlistable directory counts as
		// not found.
		boolean ifHas = false;
		File path = new File("sdcard/android/data/ObuCardOP/Log/");
		File[] files = path.listFiles();
		if (files == null) {
			return false;
		}
		for (int temp = 0; temp < files.length; temp++) {
			if (files[temp].getName().trim()
					.equalsIgnoreCase(nfile.getName())) {
				ifHas = true;
				break;
			}
		}
		return ifHas;
	}
}
