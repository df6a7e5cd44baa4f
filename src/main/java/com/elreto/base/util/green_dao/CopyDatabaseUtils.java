/*
 * Copies every regular file in the app's private databases directory to a database folder under
 * app30 on external storage, keeping each file name and overwriting any earlier copy.
 */
package com.elreto.base.util.green_dao;

import android.content.Context;
import android.os.Environment;

import com.elreto.base.util.VersionUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class CopyDatabaseUtils {
	
	public static final String CACHE_PATH = "app30";

	public static void copyDatabase(Context context) {
		String path = "/data/data/" + VersionUtil.getPackageName(context) + "/databases";  
		File file = new File(path);  
		File[] files = file.listFiles();
		// Returns quietly when the directory is missing, unreadable or empty; subdirectories are
		// skipped by the isFile check below.
		if (files == null || files.length < 1)return;
		for (int i = 0; i < files.length; i++) {
			if (files[i].isFile()) {
				InputStream fis;
				try {
					fis = new FileInputStream(files[i]);
					OutputStream fos = new FileOutputStream(getDatabaseFile(files[i].getName()));
					byte buffer[] = new byte[1024];
					int length;
					while((length = fis.read(buffer)) > 0) {
						fos.write(buffer, 0, length);
					}
					fos.flush();
					fos.close();
					fis.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	public static File getDatabaseFile(String databaseName) {
		File fileDir = getDatabaseFiles();
		File file = new File(fileDir, databaseName);
		return file;
	}

	/**
	 * Creates app30 and its database subfolder if absent, so getDatabaseFile can be called before
	 * anything exists.
	 */
	private static File getDatabaseFiles() {
		File appCacheDir = Environment.getExternalStorageDirectory();
		File appDir = new File(appCacheDir, CACHE_PATH);
		if (!appDir.exists()) {
			appDir.mkdirs();
		}
		File fileDir = new File(appDir, "database");
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}
		return fileDir;
	}

}
