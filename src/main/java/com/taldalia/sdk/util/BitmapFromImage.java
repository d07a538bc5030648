/*
 * Prepares an image file for upload. CompressImage reads the EXIF orientation and decodes the
 * file, downsampled when both target sides exceed 300. It then rotates the bitmap by the EXIF
 * angle and passes it to the native compressBitmap along with destPath. Intermediate bitmaps are
 * recycled, and success is reported only when the native call returns the string "1".
 */
package com.taldalia.sdk.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;

public class BitmapFromImage {

	//上传图片前先做预处理
	public native static String compressBitmap(Bitmap bitmap, int src_w, int src_h, int outputQuality, String outputPath, boolean isGif);

	/**
	 * Returns false on a failed decode, on any caught exception, or on any native result other
	 * than "1".
	 */
	public static boolean CompressImage(String srcPath, String destPath, int outputQuality, float w, float h) {
		Log.d("pjim_img", "CompressImage: " + srcPath);

		// Stays 0 when the file has no readable EXIF data or uses a flipped orientation, so such
		// images are not rotated.
		int degree = 0;
		try {
			ExifInterface exifInterface = new ExifInterface(srcPath);
			// 获取图片的旋转信息
			int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
			switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					degree = 90;
					break;
				case ExifInterface.ORIENTATION_ROTATE_180:
					degree = 180;
					break;
				case ExifInterface.ORIENTATION_ROTATE_270:
					degree = 270;
					break;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		Log.d("pjim_img", "degree=" + degree);

		try {
			Bitmap bmp = null;
			// If either target side is 300 or less, sampling is skipped and the file is decoded at
			// full size.
			if (w > 300 && h > 300) {
				BitmapFactory.Options options = new BitmapFactory.Options();
				// The first pass only fills outWidth and outHeight without allocating pixels. It
				// consumes the stream, so a second stream is opened for the real decode.
				options.inJustDecodeBounds = true;
				FileInputStream fileInputStream = new FileInputStream(srcPath);
				BitmapFactory.decodeStream(fileInputStream, null, options);
				fileInputStream.close();

				int width = options.outWidth;
				int height = options.outHeight;
				float hh = h;//设置高度
				float ww = w;//设置宽度
				int be = 1;
				// The scale factor comes from the longer side only. For example, a 4000x3000 image
				// with ww=1000 gives be=4. A square image is scaled by its height.
				if (width > height && width > ww) {//如果宽度大的话根据宽度固定大小缩放
					be = (int) (options.outWidth / ww);
				} else if (width <= height && height > hh) {//如果高度高的话根据高度固定大小缩放
					be = (int) (options.outHeight / hh);
				}
				// Keeps inSampleSize at least 1, the value that means no downsampling.
				if (be <= 0)
					be = 1;
				Log.d("pjim_img", "size compress：w=" + width + " h=" + height + " be=" + be);

				// BitmapFactory shrinks each side by about be, so be=4 turns a 4000x3000 source
				// into roughly 1000x750.
				BitmapFactory.Options newOptions = new BitmapFactory.Options();
				//比例压缩
				newOptions.inSampleSize = be;
				newOptions.inJustDecodeBounds = false;
				FileInputStream fileInputStream1 = new FileInputStream(srcPath);
				//重新读入图片，注意这次要把options.inJustDecodeBounds 设为 false哦
				bmp = BitmapFactory.decodeStream(fileInputStream1, null, newOptions);
				fileInputStream1.close();
			} else {
				FileInputStream fileInputStream = new FileInputStream(srcPath);
				bmp = BitmapFactory.decodeStream(fileInputStream);
				fileInputStream.close();
			}
			// A null bitmap means the stream could not be decoded as an image.
			if (null == bmp) {
				Log.d("pjim_img", "decodeStream == null");
				return false;
			}

			Bitmap rota_bmp = null;
			// Rotation builds a new filtered bitmap through a matrix. If that runs out of memory,
			// the error is swallowed and the unrotated bitmap is used.
			if (degree > 0) {
				Log.d("pjim_img", "rotate：w" + bmp.getWidth() + "h" + bmp.getHeight());
				Matrix m = new Matrix();
				m.postRotate(degree);
				try {
					rota_bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(),
							bmp.getHeight(), m, true);
				} catch (OutOfMemoryError e) {
				}
			}

			if (null == rota_bmp) {
				rota_bmp = bmp;
			}
			// The source is recycled only when rotation produced a separate bitmap, so the bitmap
			// passed on is not freed early.
			if (bmp != rota_bmp) {
				bmp.recycle();
			}

			int lw = rota_bmp.getWidth();
			int lh = rota_bmp.getHeight();
			Log.d("pjim_img", "quality compress: w" + lw + "h" + lh);
			// Passes the final bitmap's own size and always true for isGif.
			String res = compressBitmap(rota_bmp, lw, lh, outputQuality, destPath, true);
			// The bitmap is freed after the native call returns, and a collection is requested to
			// release its memory sooner.
			if (!rota_bmp.isRecycled()) {
				rota_bmp.recycle();
				System.gc();
			}
			Log.d("pjim_img", "End: " + res);
			// A null native result throws here and is caught below, which also ends in false.
			if (res.equals("1"))
				return true;
		} catch (Exception e) {
			// Any exception, such as a missing source file, lands here, and the method returns
			// false.
			e.printStackTrace();
		}
		Log.d("pjim_img", "End ");

		return false;
	}
}
