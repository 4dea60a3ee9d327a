/*
 * Creates picture file paths in app storage and writes byte arrays to files.
 */
package com.melvetro.ent.tool;

import android.content.Context;
import android.os.Environment;

import com.melvetro.ent.GlobalApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 文件工具类
 */
public class FileUtil {

	/** 图片目录下一个新的随机文件名(文件尚未创建) */
	public static File randomPicFile() {
		Context context = GlobalApp.getInstance();
		// Prefers the app's external Pictures directory and falls back to a pictures folder in
		// internal cache when external storage is unavailable.
		File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
		if (dir == null) {
			dir = new File(context.getCacheDir(), "pictures");
		}
		dir.mkdirs();
		// A random UUID name keeps new files from clashing with existing ones.
		return new File(dir, UUID.randomUUID().toString() + ".jpg");
	}

	/** 把字节写入指定路径的文件并返回该文件 */
	public static File fileFromBytes(byte[] data, String path) {
		File file = new File(path);
		try {
			FileOutputStream out = new FileOutputStream(file);
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
			// I/O errors are rethrown unchecked, so callers never get back a file that failed to
			// write. An existing file at path is overwritten.
			throw new RuntimeException(e);
		}
		return file;
	}
}
