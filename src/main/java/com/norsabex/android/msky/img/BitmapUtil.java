/*
 * Shrinks photo files to JPEG and crops bitmaps into circles. The two compress methods run the
 * same steps: read only the bounds, read the EXIF orientation, and decode with a density ratio
 * that brings the shorter side to the target. On OutOfMemoryError they decode again with
 * inSampleSize and resize with createScaledBitmap; then they rotate, write a JPEG to destPath and
 * return the bitmap. outOfMemory and sampleSize are class-wide and rewritten by every call, so
 * outOfMemory describes only the latest call.
 */
package com.norsabex.android.msky.img;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.util.FloatMath;

import com.norsabex.android.msky.app.AppLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class BitmapUtil {
    /**
     * True when the latest compress call had to take the subsampled fallback decode.
     */
    public static boolean outOfMemory = false;

    /**
     * Shared by both compress methods; the fallback path resets it before deriving inSampleSize
     * from it.
     */
    private static int sampleSize;
    /**
     * compressImageScaled has parameters with these names that shadow these fields, so it reads
     * its arguments instead.
     */
    public static float maxWidth = 640;
    public static float maxHeight = 960;
    public static int targetDensity = 160;
    public static int sampleFactorA = 5;
    public static int sampleFactorB = 30;
    public static int sampleFactorC = 5;
    public static int sampleFactorD = 10;
    public static int sampleFactorE = 5;

    /**
     * With inJustDecodeBounds set, this only fills opts.outWidth and opts.outHeight and returns
     * null; the stream is closed even when decoding throws.
     */
    private static Bitmap decodeFile(File file, BitmapFactory.Options opts) throws IOException {
        FileInputStream in = new FileInputStream(file);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }

    /**
     * 逐步降低JPEG质量, 直到压缩后不超过150KB, 返回对应的质量值
     */
    private static int findJpegQuality(final Bitmap src, int maxKSize, int minKSize) {
        // Compresses at quality 100, then steps down by 5 until the output is at most 150 KB (by
        // integer KB division) or quality reaches 0. Example: output that is 400 KB at 100 and
        // first fits at 75 returns 75; if no quality fits, 0 is returned.
        int quality = 100;
        int m = 0;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            src.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // Size at quality 100 in whole MB, used only if memory runs out: 3.5 MB gives 3 and
            // quality 90, while under 2 MB, or a failure in the first compress, keeps 100.
            m = baos.toByteArray().length / (1024 * 1024);
            int current = 100;
            while (baos.toByteArray().length / 1024 > 150 && current > 0) {
                // Cleared so each pass measures only its own output.
                baos.reset();
                current -= 5;
                src.compress(Bitmap.CompressFormat.JPEG, current, baos);
            }
            return current;
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            AppLog.logError("compressBitmap", "OutOfMemoryError happend");
            if (m >= 5) {
                quality = 70;
            } else if (m >= 4) {
                quality = 80;
            } else if (m >= 3) {
                quality = 90;
            } else if (m >= 2) {
                quality = 95;
            }
        }
        return quality;
    }

    /**
     * 按指定尺寸缩放图片, 按EXIF方向旋转, 压缩后写入destPath
     */
    public static Bitmap compressImageScaled(final String imagePath, String destPath, float maxWidth, float maxHeight) {
        FileOutputStream fos = null;
        // Cleared first so the flag reflects only this call.
        outOfMemory = false;
        File sysFile = new File(imagePath);
        Bitmap bitmap = null;
        try {
            File file = new File(destPath);
            // The output stream is opened before decoding, so a later failure still leaves an
            // empty or partial file at destPath while the method returns null.
            if(file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // inJustDecodeBounds为true时只读取尺寸, 不返回bitmap
            decodeFile(sysFile, options);

            ExifInterface srcImg = new ExifInterface(imagePath);
            // A missing tag yields ORIENTATION_FLIP_VERTICAL, which the switch below leaves
            // unrotated.
            int orientation = srcImg.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_FLIP_VERTICAL);

            BitmapFactory.Options option = null;
            // Ceiling ratios of each side to its limit, with heightSize kept as the smaller:
            // 4000x3000 against 640x960 gives 7 and 4, so 4.
            int widthSize = (int) FloatMath.ceil((float) options.outWidth / maxWidth);
            int heightSize = (int) FloatMath.ceil((float) options.outHeight / maxHeight);
            if (widthSize < heightSize) {
                heightSize = widthSize;
            }
            if (widthSize > 1) {
                // 数值越大，占用空间越小，加载的图片精度越低
                sampleSize = heightSize;
            }
            option = new BitmapFactory.Options();
            option.inJustDecodeBounds = false;
            // Scaling is off only when both sides are already under the limits.
            option.inScaled = options.outWidth < maxWidth && options.outHeight < maxHeight ? false : true; //图片缩放
            if (options.outHeight > options.outWidth) {
                // The decoder scales by inTargetDensity / inDensity, so this makes the shorter
                // side land on its limit. Example: a 3000x4000 image against 640 gives inDensity
                // 750, scale 160/750, and about 640x853.
                option.inDensity = (int) ((float) options.outWidth / maxWidth * 160.0F);
            } else {
                option.inDensity = (int) ((float) options.outHeight / maxHeight * 160.0F);
            }
            option.inTargetDensity = 160;
            try {
                bitmap = decodeFile(sysFile, option);
            } catch (OutOfMemoryError e) {
                outOfMemory = true;
                option = new BitmapFactory.Options();
                option.inJustDecodeBounds = false;
                // If heightSize is 1, sampleSize is reset and no sampling is applied.
                sampleSize = 0;
                if (heightSize > 1) {
                    // 数值越大，占用空间越小，加载的图片精度越低
                    sampleSize = heightSize;
                }
                if (sampleSize != 0) {
                    option.inSampleSize = sampleSize;
                    // Factors above 4 are raised by one, so 5 becomes 6.
                    if (sampleSize > 4) {
                        option.inSampleSize = sampleSize + 1;
                    }
                }

                Bitmap decoded = decodeFile(sysFile, option);
                // After decoding, option.outWidth and outHeight hold the subsampled size.
                // Landscape or square results get height maxHeight with width by aspect ratio,
                // e.g. 1000x750 becomes 1280x960; portrait results get width maxWidth.
                if (option.outHeight <= option.outWidth) {
                    bitmap = Bitmap.createScaledBitmap(decoded, (int) (((float) decoded.getWidth() / (float) decoded.getHeight()) * maxHeight), (int) maxHeight, true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(decoded, (int) maxWidth, (int) (((float) decoded.getHeight() / (float) decoded.getWidth()) * maxWidth), true);
                }
                // createScaledBitmap can return the same instance when no resize is needed, so the
                // source is recycled only when a new bitmap came back.
                if (bitmap != null && !decoded.equals(bitmap)) {
                    decoded.recycle();
                }
            }

            // 处理图片方向旋转
            Matrix m = new Matrix();
            // Orientations 90, 180 and 270 are rotated into a new bitmap, with width and height
            // swapped for 90 and 270; mirrored orientations and the default case keep the bitmap
            // as decoded.
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    // 正常，不处理
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.setRotate(270);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.setRotate(90);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.setRotate(180);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    break;
                default:
                    break;
            }

            // 压缩图片
            int quality = findJpegQuality(bitmap, 150, 5);
            // The file gets the compressed JPEG, while the caller gets the uncompressed, rotated
            // bitmap.
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);

            // 刷新输出流，并关闭输出流
            fos.flush();
            fos.close();
            // Nulled so the finally block does not close the stream a second time.
            fos = null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fos = null;
            }
        }
        return bitmap;
    }

    /**
     * 将图片缩放到约200像素, 按EXIF方向旋转, 以质量70压缩后写入destPath
     */
    public static Bitmap compressImage(final String imagePath, String destPath) {
        // Same steps as compressImageScaled, with both limits fixed at 200 pixels and a fixed JPEG
        // quality of 70 instead of findJpegQuality.
        FileOutputStream fos = null;
        outOfMemory = false;
        File sysFile = new File(imagePath);
        Bitmap bitmap = null;
        try {
            File file = new File(destPath);
            if (file.exists()) {
                file.delete();
            }
            fos = new FileOutputStream(file);

            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // inJustDecodeBounds为true时只读取尺寸, 不返回bitmap
            decodeFile(sysFile, options);

            ExifInterface srcImg = new ExifInterface(imagePath);
            int orientation = srcImg.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_FLIP_VERTICAL);

            BitmapFactory.Options option = null;

            // Example: 1200x1600 gives ratios 6 and 8, so heightSize is 6.
            int widthSize = (int) FloatMath.ceil((float) options.outWidth / 200.0F);
            int heightSize = (int) FloatMath.ceil((float) options.outHeight / 200.0F);
            if (widthSize < heightSize) {
                heightSize = widthSize;
            }
            if (widthSize > 1) {
                // 数值越大，占用空间越小，加载的图片精度越低
                sampleSize = heightSize;
            }
            option = new BitmapFactory.Options();
            option.inJustDecodeBounds = false;
            option.inScaled = options.outWidth < 200.0F && options.outHeight < 200.0F ? false : true; //图片缩放
            if (options.outHeight > options.outWidth) {
                // Portrait 1200x1600 gives inDensity 960, a scale of 160/960, and about a 200x267
                // result; images under 200 on both sides decode unscaled.
                option.inDensity = (int) ((float) options.outWidth / 200.0F * 160.0F);
            } else {
                option.inDensity = (int) ((float) options.outHeight / 200.0F * 160.0F);
            }
            option.inTargetDensity = 160;
            try {
                bitmap = decodeFile(sysFile, option);
            } catch (OutOfMemoryError e) {
                outOfMemory = true;
                option = new BitmapFactory.Options();
                option.inJustDecodeBounds = false;
                // Reset so a factor left by an earlier call is not reused.
                sampleSize = 0;
                if (heightSize > 1) {
                    // 数值越大，占用空间越小，加载的图片精度越低
                    sampleSize = heightSize;
                }
                if (sampleSize != 0) {
                    option.inSampleSize = sampleSize;
                    if (sampleSize > 4) {
                        option.inSampleSize = sampleSize + 1;
                    }
                }

                Bitmap decoded = decodeFile(sysFile, option);
                if (option.outHeight <= option.outWidth) {
                    // Fallback resize to a 200-pixel height for landscape or square images, or to
                    // a 200-pixel width for portrait ones.
                    bitmap = Bitmap.createScaledBitmap(decoded, (int) (((float) decoded.getWidth() / (float) decoded.getHeight()) * 200.0F), 200, true);
                } else {
                    bitmap = Bitmap.createScaledBitmap(decoded, 200, (int) (((float) decoded.getHeight() / (float) decoded.getWidth()) * 200.0F), true);
                }
                if (bitmap != null && !decoded.equals(bitmap)) {
                    decoded.recycle();
                }
            }

            // 处理图片方向旋转
            Matrix m = new Matrix();
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    // 正常，不处理
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    m.setRotate(270);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    m.setRotate(90);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    m.setRotate(180);
                    bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
                    break;
                default:
                    break;
            }

            // 压缩图片
            bitmap.compress(Bitmap.CompressFormat.JPEG, 70, fos);

            // 刷新输出流，并关闭输出流
            fos.flush();
            fos.close();
            fos = null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                fos = null;
            }
        }
        return bitmap;
    }

    /**
     * 将图片居中裁成正方形并切成圆形, 回收原图
     */
    public static Bitmap roundBitmap(Bitmap bitmap) {
        // A null argument throws NullPointerException here; callers in this package catch it and
        // treat the image as missing.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float roundPx = width;
        float left, top, right, bottom;
        left = 0;
        top = 0;
        // Portrait or square images keep the top square because top stays 0; landscape images keep
        // the horizontally centred square. Example: 300x200 gives left 50, right 250, bottom 200,
        // radius 100 and a 200x200 output.
        if (width <= height) {
            roundPx = width / 2;
            bottom = width;
            right = width;
            height = width;
        } else {
            roundPx = height / 2;
            left = (width - height) / 2;

            bottom = height;
            right = width - left;
            width = height;
        }
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        final Rect src = new Rect((int) left, (int) top, (int) right, (int) bottom);
        final Rect dst = new Rect(0, 0, (int) bottom, (int) bottom);
        final RectF rectF = new RectF(dst);

        paint.setAntiAlias(true);
        // A rounded rectangle whose radius is half the side is a filled circle, which acts as the
        // mask.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps bitmap pixels only where the circle was drawn; everything outside it stays
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, src, dst, paint);
        // The input is recycled, so callers must not draw or reuse it afterwards.
        bitmap.recycle();
        return output;
    }
}
