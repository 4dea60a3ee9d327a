/*
 * Static helpers for getting a user image from the gallery or the camera, passing it to the system
 * crop activity, and decoding image files into bitmaps. choicePic or openCamera starts the picker
 * with REQUEST_PICTURE or REQUEST_CAMERA. The caller's onActivityResult then hands the returned
 * Intent to galleryForResult or cameraForResult, which find a file path and call startPhotoZoom;
 * the cropped image comes back later under PHOTO_REQUEST_CUT. galleryOrCameraForChooseCertPic only
 * resolves the path and does no cropping. loadBitmap decodes a file, either at a target size or at
 * full size, and can rotate it according to its EXIF orientation.
 */
package com.melvetro.ent.tool;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class PicDispose {
    /**
     * Flag values passed through to startPhotoZoom: TYPE_CHOOSE_HEAD_PORTRAIT asks for a square
     * crop of a fixed size, and any other value leaves the aspect ratio and output size to the
     * crop activity.
     */
    public static final int TYPE_CHOOSE_HEAD_PORTRAIT = 0;
    public static final int TYPE_CHOOSE_CERT_PIC = 1;
    /**
     * 请求Gallery程序
     */
    public static final int REQUEST_PICTURE = 1;
    /**
     * 请求相机
     */
    public static final int REQUEST_CAMERA = 0;

    /**
     * 裁剪的请求码
     */
    public static final int PHOTO_REQUEST_CUT = 22;
    /**
     * 宽
     */
    private static final int OUTPUT_X = 300;
    /**
     * 高
     */
    private static final int OUTPUT_Y = 300;

    public static void choicePic(Activity activity) {// 跳转到系统的图库获取图片
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        // galleryForResult only reads the Uri from getData, not any bitmap returned through this
        // extra.
        intent.putExtra("return-data", true);

        activity.startActivityForResult(intent, REQUEST_PICTURE);
    }

    public static void openCamera(Activity act) {// 拍照
        // No EXTRA_OUTPUT is given, so the camera returns only a small bitmap in the "data" extra,
        // which cameraForResult reads.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        act.startActivityForResult(intent, REQUEST_CAMERA);

    }

    /**
     * Uses the defaults: a 300x300 square crop for a head portrait.
     */
    public static Bitmap cameraForResult(Activity act, Intent data) {
        return cameraForResult(act, data, OUTPUT_X, OUTPUT_Y,
                TYPE_CHOOSE_HEAD_PORTRAIT);
    }

    public static Bitmap cameraForResult(Activity act, Intent data, int x,
                                         int y, int flag) {
        Bitmap bitmap = null;
        // data must not be null. If it has no extras, the method returns null and no crop is
        // started.
        Bundle extras = data.getExtras();
        if (extras != null) {
            bitmap = (Bitmap) extras.get("data");
            // The camera bitmap is written as a JPEG at quality 80 to a new file, so that the crop
            // activity can be given a file Uri.
            String path = FileUtil.randomPicFile().getAbsolutePath().toString();
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(path);
                boolean compressed;
                try {
                    compressed = bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                } finally {
                    // The stream is closed even if compress throws, and the crop starts only after
                    // the close, once the file is fully written.
                    fileOutputStream.close();
                }
                if (compressed) {
                    startPhotoZoom(act, Uri.fromFile(new File(path)), x, y, flag);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(act, "文件未找到", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Returns the uncropped camera bitmap even if saving or cropping did not happen.
        return bitmap;
    }

    public static void galleryForResult(Activity act, Intent data) {
        galleryForResult(act, data, OUTPUT_X, OUTPUT_Y, TYPE_CHOOSE_HEAD_PORTRAIT);
    }

    public static void galleryForResult(Activity act, Intent data,
                                        int flag) {
        galleryForResult(act, data, OUTPUT_X, OUTPUT_Y, flag);
    }

    public static void galleryForResult(Activity act, Intent data, int x, int y,
                                        int flag) {
        Uri originalUri = data.getData(); // 获得图片的uri
        LogUtils.v("YXD", "图库返回Uri = " + originalUri);
        if (originalUri != null) {
            // Looks up the filesystem path in the DATA column; a cursor from managedQuery is
            // managed by the activity's lifecycle.
            Cursor cursor = act.managedQuery(originalUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    null);
            if (cursor != null) {
                int index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                // Only the first row is read.
                cursor.moveToFirst();
                String path = cursor.getString(index);
                // If the path is null or empty, no crop is started and the caller gets no signal.
                if (!TextUtils.isEmpty(path)) {
                    startPhotoZoom(act, Uri.fromFile(new File(path)), x, y, flag);
                }
            }
        }
    }

    /**
     * Uses the same path lookup as galleryForResult but returns the path itself. Returns null when
     * the Uri, the cursor or the path is missing.
     */
    public static String galleryOrCameraForChooseCertPic(Activity act,
                                                         Intent data) {
        String result = null;
        Uri originalUri = data.getData(); // 获得图片的uri
        LogUtils.v("YXD10", "图库返回Uri = " + originalUri);
        if (originalUri != null) {
            Cursor cursor = act.managedQuery(originalUri,
                    new String[]{MediaStore.Images.Media.DATA}, null, null,
                    null);
            if (cursor != null) {
                int index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                cursor.moveToFirst();
                String path = cursor.getString(index);

                if (!TextUtils.isEmpty(path)) {
                    result = path;
                }

            }
        }
        return result;
    }

    /**
     * 调用系统的裁剪
     *
     * @param uri
     * @param act
     * @param x
     * @param y
     * @param flag
     */
    private static void startPhotoZoom(Activity act, Uri uri, int x, int y,
                                       int flag) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // These extras are read by the crop activity that handles this action.
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        if (flag == TYPE_CHOOSE_HEAD_PORTRAIT) {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            // outputX outputY 是裁剪图片宽高
            intent.putExtra("outputX", x);
            intent.putExtra("outputY", y);
        }
        // Asks for the cropped bitmap in the result extras. The result is delivered with request
        // code PHOTO_REQUEST_CUT.
        intent.putExtra("return-data", true);
        intent.putExtra("noFaceDetection", true);
        act.startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * When flag is true, the decoded bitmap is rotated by its EXIF orientation; when false, it is
     * returned as decoded.
     */
    public static Bitmap loadBitmap(String path1, boolean flag, int width,
                                    int height) {
        if (!flag) {
            return loadBitmap(path1, width, height);
        }
        return adjustOritation(loadBitmap(path1, width, height), path1);
    }

    public static Bitmap loadBitmap(String path1, int width, int height) {
        Bitmap bm = null;
        // A width or height of -1 means decoding at full size. Otherwise the target size is passed
        // on to BitmapUtils.getBitmap.
        if (width != -1 && height != -1) {
            bm = BitmapUtils.getBitmap(path1, width, height);
        } else {
            bm = BitmapFactory.decodeFile(path1);
        }
        return bm;
    }

    /**
     * 根据图片的Exif方向信息旋转图片
     *
     * @param bm
     * @param path
     * @return
     */
    public static Bitmap adjustOritation(Bitmap bm, String path) {
        // bm must not be null, because these log calls already dereference it.
        LogUtils.v("YXD10", "bm.getWidth() = " + bm.getWidth());
        LogUtils.v("YXD10", "bm.getHeight() = " + bm.getHeight());
        ExifInterface exifInterface = null;
        try {
            // If reading EXIF fails, exifInterface stays null and the bitmap is returned
            // unrotated.
            exifInterface = new ExifInterface(path);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int digree = 0;
        if (exifInterface != null) {
            int ori = exifInterface.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_UNDEFINED);
            // Only the 90, 180 and 270 orientations rotate the image. Mirrored, normal or
            // undefined orientations leave the angle at 0.
            switch (ori) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    digree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    digree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    digree = 270;
                    break;
            }
        }
        LogUtils.v("YXD10", "digree = " + digree);
        if (digree != 0) {
            Matrix m = new Matrix();
            m.postRotate(digree);
            // Makes a rotated copy with filtering. For 90 or 270, width and height swap, so a
            // 400x300 bitmap marked ROTATE_90 becomes 300x400.
            bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(),
                    m, true);
        }
        return bm;

    }

}
