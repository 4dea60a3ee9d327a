/*
 * Decodes image files at reduced size and encodes bitmaps as JPEG bytes. getBitmap reads only the
 * dimensions first, picks a power-of-two sample size with calculateInSampleSize, then decodes the
 * pixels. compress builds on getBitmap and recycles the bitmap after encoding.
 */
package com.melvetro.ent.tool;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理工具类
 */
public class BitmapUtils {

	/**
	 * 按要求的宽高采样解码图片, 避免大图占用过多内存
	 */
	public static Bitmap getBitmap(String path, int reqWidth, int reqHeight) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// With inJustDecodeBounds set, only outWidth and outHeight are filled, no pixels are
		// allocated, and the return value is null.
		BitmapFactory.decodeFile(path, options);
		options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeFile(path, options);
	}

	/** 图片转成JPEG字节 */
	public static byte[] Bitmap2Bytes(Bitmap bitmap) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Quality 100 keeps the most detail; compress uses 80 for smaller output.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
		return out.toByteArray();
	}

	/** 按要求的宽高采样解码后压缩成JPEG字节 */
	public static byte[] compress(String path, int reqWidth, int reqHeight) {
		Bitmap bitmap = getBitmap(path, reqWidth, reqHeight);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		bitmap.recycle();
		return out.toByteArray();
	}

	// 取不小于要求宽高的最大2的幂采样率
	private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
		int inSampleSize = 1;
		// A zero or negative request keeps 1, which means full size.
		if (reqWidth > 0 && reqHeight > 0) {
			// The sample size doubles while halving once more still covers both requested sizes.
			// Example: 4000x3000 with 1000x750 requested goes to 2, then 4 (1000x750), and stops
			// because 8 would give 500x375.
			while (options.outWidth / (inSampleSize * 2) >= reqWidth
					&& options.outHeight / (inSampleSize * 2) >= reqHeight) {
				inSampleSize *= 2;
			}
		}
		return inSampleSize;
	}
}
