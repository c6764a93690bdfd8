/*
 * Static helpers for an Android app, covering date parsing and formatting, network-type checks,
 * dp-to-pixel conversion, bitmap sample sizing, file and directory operations, input validation by
 * regular expression, image URL building and weather icon lookup. Each method is independent and
 * static. The only state is the cached screen density, which the first dpToPxRounded call fills
 * in. getNetworkExtraInfo calls getNetworkType. deleteDirectory and clearDirectory call each other
 * to walk a directory tree. Several methods read AppState.appContext instead of the Context they
 * are given, so that global must be set before they run.
 */
package com.norsabex.android.msky.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.WindowManager;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.app.AppLog;
import com.norsabex.android.msky.app.AppState;
import com.norsabex.android.msky.dataencryption.DataProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Global utility functions.
 */
public final class StringUtils {

    /**
     * Screen density cached by dpToPxRounded; -1 means it has not been read yet, and any value
     * above zero is reused for the life of the process.
     */
    private static float density = -1f;

    /**
     * Get the number of days in a month directly.
     */
    public static int daysInMonth(int month, int year) {
        // Months are 1-based (1 is January); a month outside 1 to 12 matches no case and returns
        // 0.
        int days = 0;
        // In February a year divisible by 4 but not by 100 gets 29 days, a year divisible by 100
        // but not by 400 gets 28, and a year divisible by 400 gets 29.
        switch (month) {
        case 1:
        case 3:
        case 5:
        case 7:
        case 8:
        case 10:
        case 12:
            days = 31;
            break;
        case 2:
            //the number of days in February
            days = (((year %4==0)&&(year %100!=0))||(year %400==0))?29:28;
            break;
        case 4:
        case 6:
        case 9:
        case 11:
            days = 30;
            break;

        }
        return days;
    }

    /**
     * Get mobile network type
     * @param context
     * @return 9 for wifi, 10 for mobile data, 2 otherwise
     */
    public static int getNetworkType(Context context) {
        // Default result of 2 covers no active network, a missing ConnectivityManager, a thrown
        // exception and any network type other than Wi-Fi or mobile, such as Ethernet.
        int type = 2;
        // The application context is used for the system service lookup, so a short-lived Activity
        // context passed in is not the one the lookup goes through.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            try {

                // With no connection getActiveNetworkInfo returns null, so this check stops the
                // getType call below from throwing.
                if (null == connectivityManager.getActiveNetworkInfo()) {
                    return type;
                }

                int currentNetworkType = connectivityManager.getActiveNetworkInfo().getType();

                if (ConnectivityManager.TYPE_WIFI == currentNetworkType) {
                    type = 9;
                } else if (currentNetworkType == ConnectivityManager.TYPE_MOBILE) {
                    type = 10;
                }

            } catch (Exception _localException) {
                // The exception is logged and the default 2 is returned, so callers never see a
                // network failure as an exception.
                AppLog.logError("Tools.checkNetStatus", _localException.toString());
                return type;
            }
        }
        return type;
    }

    /**
     * Adds 0.5 before the int cast so positive values round to nearest: 5dp at density 1.75 is
     * 8.75, plus 0.5 is 9.25, which gives 9 px. Negative values truncate toward zero, so -5dp
     * gives -8.
     */
    public static int dpToPx(Context context, float dp) {
        // Get the screen's density scale
        final float scale = context.getResources().getDisplayMetrics().density;
        // Convert the dps to pixels, based on density scale
        int px = (int) (dp * scale + 0.5f);
        return px;
    }

    /**
     * This method converts dp unit to equivalent device specific value in
     * pixels.
     *
     * @param dp
     *            A value in dp (Device independent pixels).
     * @param context
     *            Context to get resources and device specific display metrics
     * @return An int value to represent px equivalent to dp depending on
     *         device density
     */
    public static int dpToPxRounded(Context context, int dp) {
        // Density is read only on the first call; later calls use the cached value and ignore the
        // context they are given.
        if (density <= 0) {
            density = context.getResources().getDisplayMetrics().density;
        }
        // Math.round rounds half up, so 3dp at density 1.5 is 4.5, which gives 5 px.
        return Math.round(dp * density);
    }
    /**
     * 计算最佳取样率
     *
     * @param options
     *            images
     * @return inSampleSize
     */
    public static int calculateInSampleSize(BitmapFactory.Options options,
            int targetWidth, int targetHeight) {
        // Dimensions come from a bounds-only decode into options; width and height are held as
        // doubles so the divisions below keep their fractions.
        double imageWidth = options.outWidth;
        double imageHeight = options.outHeight;
        // targetHeight is used as a pixel-area budget: the image area divided by it, square-rooted
        // and rounded up, gives the scale factor needed to fit that budget. A value of -1 means no
        // area limit.
        int outArea = targetHeight == -1 ? 1 : (int) Math.ceil(Math.sqrt(imageWidth * imageHeight
                                                / targetHeight));
        // With no target width the edge factor is set to 128, so it cannot be the smaller of the
        // two limits below.
        int outEdge = (targetWidth == -1 ? 128 : (int) Math.min(
                          Math.floor(imageWidth / targetWidth),
                          Math.floor(imageHeight / targetWidth)));
        // The edge factor replaces the area factor only when it is at least as large and a width
        // target exists; with neither target given the result is forced to 1.
        if (outEdge >= outArea) {
            if (targetHeight == -1 && targetWidth == -1) {
                outArea = 1;
            } else if (targetWidth != -1) {
                outArea = outEdge;
            }
        }
        // Factors up to 8 are rounded up to the next power of two; for example, 3 becomes 4.
        // Larger factors are rounded up to a multiple of 8, so 10 becomes 16. Example: a 4000x3000
        // image with targetHeight 750000 and targetWidth 1000 gives an area factor of 4 and an
        // edge factor of 3, so the result is 4.
        if (outArea <= 8) {
            int roundedSize;
            for (roundedSize = 1; roundedSize < outArea; roundedSize <<= 1)
                ;
            return roundedSize;
        } else {
            return ((outArea + 7) / 8) * 8;
        }
    }
    /**
     * 确保Directory存在 创建Directory
     *
     * @param dir
     */
    public static int ensureDirectory(File dir) {
        // Return codes are 0 when the directory exists or was created, -1 when mkdirs failed and
        // -2 when external storage is not mounted.
        int result = 0;
        String storageState = Environment.getExternalStorageState();
        // The mounted check is made before any file operation, so a directory on internal storage
        // still returns -2 while the SD card is absent.
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            if (!dir.exists()) {
                if (!dir.mkdirs()) {
                    result = -1; // Directory creation failed.
                }
            }
        } else {
            result = -2; // storage is not mounted.
        }
        return result;
    }

    /**
     * Returns the local time as yyyy-MM-dd HH:mm:ss, a space, and the raw zone offset divided by
     * 3600. For UTC+8 the offset part is 28800000 / 3600 = 8000. Any exception leaves the result
     * as an empty string.
     */
    public static String getCurrentDateTimeWithZone() {
        String resultStr = "";
        try {
            SimpleDateFormat _sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Calendar _c = Calendar.getInstance();
            String _s1 = _sdf.format(_c.getTime());
            // getRawOffset is in milliseconds and leaves out daylight saving. The result is sent
            // as rkey (NetRequest), so its form is kept as the backend has always got it.
            String _s2 = String.valueOf(TimeZone.getDefault().getRawOffset() / 60 / 60);
            resultStr += (_s1 + " " + _s2);
        } catch (Exception e) {
        }
        return resultStr;
    }

    /**
     * Reorders the caller's args into the order that DataProvider.getMessage takes for each flag.
     * Flags 2 to 7 need args to have at least 4, 3, 4, 3, 6 and 5 entries respectively, or an
     * ArrayIndexOutOfBoundsException is thrown.
     */
    public static String buildServiceMessage(int flag, Context context, String[] args) {

        String _message = null;
        DataProvider _dp = new DataProvider();
        switch (flag) {

        // Flags 1 to 5 pass AppState.appContext and ignore the context parameter; only flags 6 and
        // 7 use the context given.
        case 1:
            _message = _dp.getMessage(AppState.appContext,new String[] {});

            break;

        case 2:
            // For flag 2, args {a, b, c, d} are passed as {a, d, b, c}.
            String[] _args1_2 = new String[] { args[0], args[3], args[1], args[2] };
            _message = _dp.getMessage(AppState.appContext,_args1_2);
            break;
        case 3:
            String[] _args1_3 = new String[] { args[1], args[2], args[0] };
            _message = _dp.getMessage(AppState.appContext,_args1_3);
            break;
        case 4:
            String[] _args1_4 = new String[] { args[0], args[2], args[1], args[3] };
            _message = _dp.getMessage(AppState.appContext,_args1_4);
            break;

        case 5:
            String[] _args1_5 = new String[] { args[0], args[2], args[1] };
            _message = _dp.getMessage(AppState.appContext,_args1_5);
            break;
        case 6:
            _message = _dp.getMessage(context, new String[] { args[0], args[4], args[2], args[1], args[3], args[5] });
            break;

        case 7:
            _message = _dp.getMessage(context, new String[] { args[2], args[4], args[1], args[0], args[3] });
            break;
        // An unknown flag leaves the message null, so callers must handle a null return.
        default:
            break;
        }
        return _message;

    }

    /**
     * 格式化日期
     *
     * @param millSec
     * @return yyyy-MM-dd
     */
    public static String formatDate(long millSec) {
        // Formats in the device's default time zone, so the same millisecond value can give
        // different dates on devices in different zones.
        String date = DateFormat.format("yyyy-MM-dd", millSec).toString();
        return date;
    }

    /**
     * 获取星期几
     */
    public static String getWeekdayName(Date currentDate) {
        String weekDays[] = { "星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六" };
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currentDate);
        // Calendar.DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday); subtracting 1 gives an index
        // into the Sunday-first array.
        int dayofweek = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        if (dayofweek < 0) {
            dayofweek = 0;
        }
        return weekDays[dayofweek];
    }

    /**
     * Empties the directory through clearDirectory, then removes the directory itself if
     * autoDelSelf is true. Errors are logged and not rethrown, so callers cannot tell whether the
     * delete worked.
     */
    public static void deleteDirectory(String path, boolean autoDelSelf) {
        try {
            clearDirectory(path);
            if (autoDelSelf) {
                File dir = new File(path.toString());
                // File.delete removes only an empty directory, which is why the contents are
                // cleared first.
                dir.delete();
            }

        } catch (Exception e) {
            AppLog.logError("Tools.delDir", e.toString());
        }
    }

    /**
     * create directory
     *
     * @param path
     */
    public static boolean createDirectory(String path) {
        // Returns true when the directory already exists or mkdirs created it, and false when
        // mkdirs failed or an exception was caught; each failure is logged.
        boolean success = true;
        try {
            File dir = new File(path);
            if (!dir.exists()) {
                success = dir.mkdirs();
                if (!success) {
                    AppLog.logError("Tools.createDir", "dir create failed. dir:" + path);
                }
            }
        } catch (Exception e) {
            success = false;
            AppLog.logError("Tools.createDir", e.toString() );
        }
        return success;
    }

    public static boolean copyFile(String fromFile, String toFile) {
        boolean success = true;
        InputStream from = null;
        FileOutputStream to = null;
        try {
            // A missing source file skips the copy and the method still returns true, with no
            // destination file written.
            File fSrc = new File(fromFile.toString());
            if (fSrc.exists()) {
                from = new FileInputStream(fromFile);
                // FileOutputStream truncates an existing destination, so the target is overwritten
                // and not appended to.
                to = new FileOutputStream(toFile);
                byte[] buf = new byte[1024];
                int len;

                // Copies in 1 KB chunks until read returns -1; only len bytes of each chunk are
                // written, so a short last read copies no stale bytes.
                while ((len = from.read(buf)) != -1) {
                    to.write(buf, 0, len);
                }
                from.close();
            }

        } catch (Exception e) {
            success = false;
            AppLog.logError("Tools.copyFile", e.toString());
        } finally {
            // Each stream is closed in its own try so a failed close of one still lets the other
            // close. Closing from again after the close in the try block does no harm.
            try {
                if (from != null) {
                    from.close();
                }
            } catch (Exception e) {
            }
            try {
                if (to != null) {
                    to.close();
                }
            } catch (Exception e) {
            }
        }
        return success;
    }

    /**
     * write data to a file.
     */
    public static boolean writeFile(String fileName, byte[] data) {
        boolean success = true;
        FileOutputStream out = null;
        // Null data returns false at once, without creating or truncating the file.
        if (data == null) {
            return false;
        }
        try {
            // Any existing file is replaced, not appended to.
            out = new FileOutputStream(fileName);
            out.write(data);
            out.flush();
        } catch (Exception e) {
            success = false;
            AppLog.logError("Tools.writeFile", e.toString());
        } finally {
            try {
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
            }
        }
        return success;
    }

    public static int[] getImageSize(Context _context, String imagePath) {
        // Returns {width, height}: full screen width, and a height scaled from the image's aspect
        // ratio.
        WindowManager windowManager = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);
        BitmapFactory.Options _opts = new BitmapFactory.Options();
        // inJustDecodeBounds fills in only outWidth and outHeight, so no pixel memory is allocated
        // for the image.
        _opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, _opts); // 获取尺寸信息
        int wRatio = (int) Math.ceil(_opts.outHeight);
        int hRatio = (int) Math.ceil(_opts.outWidth);
        int[] sourceSize = new int[2];
        int screenWidth = windowManager.getDefaultDisplay().getWidth();
        int screenHeight = windowManager.getDefaultDisplay().getHeight();

        // 比例压缩
        if (_opts.outWidth != 0) {
            // The height follows the image's aspect ratio at full screen width. An image 1080
            // wide and 1920 high gives 720*1920/1080 = 1280 on a 720-wide screen.
            float divideW = (float) _opts.outHeight / _opts.outWidth;
            screenHeight = Math.round(screenWidth * divideW);

        } else {
            // When outWidth is zero the image's own decoded dimensions are returned instead of
            // screen-based ones.
            screenWidth = hRatio;
            screenHeight = wRatio;
        }

        sourceSize[0] = screenWidth;
        sourceSize[1] = screenHeight;
        return sourceSize;
    }

    /**
     * get current hour
     */
    public static int getCurrentHour() {
        Calendar _c = Calendar.getInstance();
        Date _now = _c.getTime();
        // Date.getHours gives the hour of the day in the default time zone, from 0 to 23.
        int _hour = _now.getHours();
        return _hour;
    }

    /**
     * 比较大小
     * @param v1
     * @param v2
     * @return if v1 > v2 return 0;   v1 == v2 return 1; v1 < v2 return 2;
     */
    public static int compareNumericStrings(String v1, String v2) {
        // Compares the values numerically, not as text, so "2.5" against "10" returns 2. An
        // unparsable string counts as -1, so "abc" and "-1" compare equal and return 1.
        double c1 = parseDoubleSafe(v1);
        double c2 = parseDoubleSafe(v2);
        return c1 > c2 ? 0 : (c1 == c2 ? 1
                : 2);
    }

    /**
     * Double.parseDouble trims surrounding whitespace; null or malformed input throws, and the
     * catch turns that into -1.
     */
    private static double parseDoubleSafe(final String v) {

        try {
            return Double.parseDouble(v);

        } catch (Throwable e) {

            // -1 is also a valid parsed value, so callers cannot tell a bad string from a real -1.
            return -1;

        }
    }

    /**
     * Get networkextraInfo info
     * @param context
     * @return "" on wifi, otherwise the extra info of the active network
     */
    public static String getNetworkExtraInfo(Context context) {
        String netWorkExtraInfo = "";
        // Wi-Fi, code 9 from getNetworkType, returns an empty string at once; every other case
        // reads the extra info from the active network.
        int networkType = getNetworkType(context);
        if (networkType == 9) {
            return netWorkExtraInfo;
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null) {
                // Without an active network the result stays empty; otherwise it is whatever
                // getExtraInfo returns for that network.
                netWorkExtraInfo = activeNetInfo.getExtraInfo();
            }
        }
        return netWorkExtraInfo;
    }

    /**
     * Delete the files recursively
     * @param file
     */
    public static void deleteRecursively(File file) {
        // Depth-first: each directory's children are deleted before the directory itself, because
        // File.delete fails on a non-empty directory. A path that does not exist is ignored.
        if (file.exists()) {
            if (!file.isFile()) {
                File[] files = file.listFiles();
                int l = files.length;
                for (int i = 0; i < l; i++) {
                    deleteRecursively(files[i]);
                }
                file.delete();
            } else {
                file.delete();
            }
        }
    }

    /**
     * clear all the files in the directory.
     * @param dirName	A directory name.
     * @return true if a subdirectory was removed, false otherwise.
     */
    public static boolean clearDirectory(String dirName) {

        File dirFile = new File(dirName);
        // Returns false for a missing path or a plain file, the same as for a directory with no
        // subdirectories.
        if (!dirFile.exists()) {
            return false;
        }
        if (!dirFile.isDirectory()) {
            return false;
        }
        boolean flag = false;
        String[] tempList = dirFile.list();

        for (int i = 0; i < tempList.length; i++) {
            File temp = null;
            // The child path is built with a separator only when dirName does not already end with
            // one.
            if (dirName.endsWith(File.separator)) {
                temp = new File(dirName + tempList[i]);
            } else {
                temp = new File(dirName + File.separator + tempList[i]);
            }
            // Plain files are deleted directly; failures from delete are ignored.
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // A subdirectory is emptied, and then deleteDirectory empties it again and deletes
                // it, with the two methods calling each other down the tree.
                clearDirectory(dirName + File.separator + tempList[i]);// delete file under dir
                deleteDirectory(dirName + File.separator + tempList[i], true);
                // The flag records that at least one subdirectory was found, not that every delete
                // succeeded.
                flag = true;
            }
        }
        return flag;
    }

    /**
     * get the display size of an image from the size in its file name
     */
    public static int[] getSizeFromFileName(Context _context, String imagePath) {
        WindowManager windowManager = (WindowManager) _context.getSystemService(Context.WINDOW_SERVICE);

        int[] sourceSize = new int[2];
        try {
            // Expects a name split by underscores into exactly 4 parts, with width in part 1 and
            // height in part 2; for example, "a_1080_1920_b.jpg". The whole string is split, so an
            // underscore anywhere in the path changes the count.
            if (!TextUtils.isEmpty(imagePath)) {
                String srcWH = imagePath;
                String[] wh_ary = srcWH.split("\\_");
                if (wh_ary.length == 4) {
                    sourceSize[0] = Integer.parseInt(wh_ary[1]);
                    sourceSize[1] = Integer.parseInt(wh_ary[2]);
                }
            }
        } catch (Exception e) {
        }

        int screenWidth = 0;
        int screenHeight = 0;
        screenWidth = windowManager.getDefaultDisplay().getWidth();
        screenHeight = windowManager.getDefaultDisplay().getHeight();
        // 比例压缩
        if (sourceSize[0] != 0) {
            // Integer math keeps one decimal of the aspect ratio: 1920*10/1080 = 17, so on a
            // 720-wide screen the height is 720*17/10 = 1224, not the exact 1280.
            int divideW = Math.round(sourceSize[1] * 10 / sourceSize[0]);
            screenHeight = screenWidth * divideW / 10;
        } else {
            // A missing or zero width returns {0, 0} instead of dividing by zero.
            screenWidth = 0;
            screenHeight = 0;
        }
        return new int[] { screenWidth, screenHeight };
    }

    /**
     * compare two dates
     * @param oneDate
     * @param anotherDate
     * @return firstDate>secondDate　返回1;<　返回-1;=　返回0;
     */
    public static int compareDates(String oneDate, String anotherDate) {
        // A parse failure on either string returns 0, the same as equal dates.
        int returnValue = 0; // =
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // DateFormat.parse(String) reads only a leading yyyy-MM-dd and ignores any text after
            // it, so two times on the same day compare equal.
            Date dt1 = sdf.parse(oneDate);
            Date dt2 = sdf.parse(anotherDate);
            if (dt1.getTime() > dt2.getTime()) {// >return 1
                returnValue = 1;
            } else if (dt1.getTime() < dt2.getTime()) {// <return -1
                returnValue = -1;
            }
        } catch (Exception exception) {
            returnValue = 0;
        }

        return returnValue;
    }

    /**
     * get current date with format yyyy-MM-dd
     */
    public static String getCurrentDate() {
        SimpleDateFormat _sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar _c = Calendar.getInstance();
        String _s = _sdf.format(_c.getTime());
        return _s;
    }

    /**
     * pick up available storage path
     */
    public static String getStorageRoot(Context context) {
        // file path:if exists sdcard, put file in sdcard, else store in applicationContext.

        String returnPath = "";
        // External storage is used when mounted; otherwise the app's internal files directory is
        // used, which needs no storage permission.
        String storageState = Environment.getExternalStorageState();
        if (storageState.equals(Environment.MEDIA_MOUNTED)) {
            returnPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        } else {
            returnPath = context.getApplicationContext().getFilesDir().getAbsolutePath();
        }

        return returnPath;
    }

    /**
     * build url to get an image
     */
    public static String buildImageUrl(Context _context, String filekey) {
        String imgURL = null;
        StringBuffer sb = null;
        try {
            sb = new StringBuffer();
            // An empty or null filekey skips every append and returns "", not null; null is
            // returned only if an exception is thrown.
            if (!TextUtils.isEmpty(filekey)) {
                // The host string resource is joined directly to "getImage", so it must carry its
                // own trailing path separator.
                sb.append(_context.getResources().getString(R.string.HOST_IP_FILE));
                sb.append("getImage?filekey=" + filekey);// 简单实现，不做对含有特殊字符的串的UTF-8转义
                sb.append("&rsid=" + AppState.getToken());
                // rkey is the current time in milliseconds, so two calls a millisecond apart give
                // different URLs.
                sb.append("&rkey=" + System.currentTimeMillis());
                sb.append("&rchannel=" + _context.getString(R.string.app_channel));
                sb.append("&rcver=" + _context.getString(R.string.rcver));
                sb.append("&rpver=" + _context.getString(R.string.rpver));
                // rcid is loginState followed by a fixed digit string.
                sb.append("&rcid=" + AppState.loginState + "1701201");
            }
            imgURL = sb.toString();
        } catch (Exception e) {
        }
        return imgURL;
    }

    public static Date parseDate(String dateStr) {
        // The date starts as now and is replaced only on a good parse, so an unparsable string
        // returns the current time, not null.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        try {
            // Only ParseException is caught; a null dateStr throws from parse and reaches the
            // caller.
            date = sdf.parse(dateStr);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date;
    }

    /**
     * 获取网络类型
     *
     * @return 9 for wifi, 10 for mobile data, 2 otherwise
     */
    public static int getCurrentNetworkType() {
        // Same logic and return codes as getNetworkType, but it uses the global
        // AppState.appContext, so it needs no context argument and fails if that global is unset.
        int type = 2;
        ConnectivityManager connectivityManager = (ConnectivityManager) AppState.appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != connectivityManager) {
            try {
                if (null == connectivityManager.getActiveNetworkInfo()) {
                    return type;
                }
                int currentNetworkType = connectivityManager.getActiveNetworkInfo().getType();
                if (ConnectivityManager.TYPE_WIFI == currentNetworkType) {
                    type = 9;
                } else if (currentNetworkType == ConnectivityManager.TYPE_MOBILE) {
                    type = 10;
                }
            } catch (Exception e) {
                AppLog.logError("Tools.checkNetStatus", e.toString());
                return type;
            }
        }
        return type;
    }

    public static String joinWithSpace(String v1, String v2) {
        // Puts v2 first, then v1: ("B", "A") gives "A B". When either is empty no space is added,
        // so ("B", "") gives "B".
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(v2)) {
            sb.append(v2);
        }
        if (!TextUtils.isEmpty(v1)) {
            if (sb.length() > 0)
                sb.append(" ");
            sb.append(v1);
        }
        return sb.toString();
    }

    public static Date parseCompactDate(String dateStr) {
        // Same fallback as parseDate: a failed parse of the 8-digit yyyyMMdd form returns the
        // current time.
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");

        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date;
    }

    /**
     * 绑定下载服务
     */
    public static void bindDownloadService(Context _context) {
        // The action string names the service; setPackage below limits the match to this app's
        // package.
        RemoteServiceUnbinder remoteServiceUnbinder = new RemoteServiceUnbinder(_context);
        Intent intent = new Intent("com.norsabex.android.msky.util.multidownload.DownloadService");
        // Service intents must be explicit since Android 5.0.
        intent.setPackage(_context.getPackageName());
        // BIND_AUTO_CREATE starts the service if it is not already running. The connection object
        // passed here is not kept by this method.
        _context.bindService(intent, remoteServiceUnbinder, Context.BIND_AUTO_CREATE);
    }

    /**
     * Tells the user that a request failed on the network.
     */
    public static void showNetError(Context context) {
        // Toast.show needs a thread with a Looper, normally the main thread, so calls from
        // background threads must be posted to it.
        android.widget.Toast.makeText(context, R.string.network_qos, android.widget.Toast.LENGTH_SHORT).show();
    }
    public static int getSdkVersion() {
        // Build.VERSION.SDK is a string; if it cannot be parsed the method returns 0.
        int sdkVersion = 0;
        try {
            sdkVersion = Integer.valueOf(Build.VERSION.SDK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return sdkVersion;
    }

    public static Date parseChineseDate(String dateStr) {
        Date date = new Date();
        // The 年, 月 and 日 characters are literal separators in the pattern, so the input must
        // contain them in those places.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");

        try {
            date = sdf.parse(dateStr);
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return date;
    }

    /**
     * replace null and "*null*" to ""
     * @param src
     */
    public static String emptyIfNull(final String src) {
        // Any string containing "null" anywhere, not only the exact word, is replaced with "".
        if (isEmptyString(src) || src.contains("null")) {
            return "";
        } else {
            return src;
        }
    }

    public static boolean isEmptyString(final String string) {
        return string == null || string.length() == 0;
    }

    /**
     * 用户名1.只能以字母开头2.格式只能是数字字母下划线3.4到16
     * @param username
     */
    public static boolean isValidUsername(String username) {
        // A letter followed by 3 to 15 letters, digits or underscores allows 4 to 16 characters in
        // all. A null argument throws from matcher. The pattern is compiled on each call.
        Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{3,15}$");
        Matcher matcher = pattern.matcher(username);
        return matcher.matches();
    }

    /**
     * 15位、18位(以数字或x结尾)、脱敏后18位(以星号或x结尾)
     * @param idnum
     */
    public static boolean isValidIdCard(String idnum) {
        // The first form accepts 18 characters: 17 digits or asterisks, then a digit or X/x, so
        // masked IDs pass. The second form accepts exactly 15 digits.
        Pattern pattern = Pattern.compile("^[0-9*]{17}[Xx0-9]$");
        Matcher matcher = pattern.matcher(idnum);
        if (matcher.matches()) {
            return true;
        } else {
            pattern = Pattern.compile("^\\d{15}$");
            matcher = pattern.matcher(idnum);
            return matcher.matches();
        }
    }

    /**
     * 11位手机号脱敏
     * @param phone
     */
    public static boolean isMaskedPhone(String phone) {
        // matches() needs the whole string to be 11 digits or asterisks, so a fully unmasked
        // number also passes.
        Pattern pattern = Pattern.compile("[0-9*]{11}");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    public static boolean isValidPhone(String phone) {
        // Exactly 11 ASCII digits; no leading plus sign, spaces or separators are allowed.
        Pattern pattern = Pattern.compile("[0-9]{11}");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 6位数字验证码
     * @param code
     */
    public static boolean isSixDigitCode(String code) {
        Pattern pattern = Pattern.compile("[0-9]{6}");
        Matcher matcher = pattern.matcher(code);
        return matcher.matches();
    }

    /**
     * 密码验证 (6-20位，数字、字母组合)
     * @param pwd
     */
    public static boolean isValidPassword(String pwd) {
        // Any 6 to 20 ASCII letters or digits pass, including strings of only digits or only
        // letters; other characters fail.
        Pattern pattern = Pattern.compile("[A-Za-z0-9]{6,20}");
        Matcher matcher = pattern.matcher(pwd);
        return matcher.matches();
    }

    /**
     * 5-30位字母数字脱敏
     * @param input 5-30位字母数字脱敏
     */
    public static boolean isMaskedAlphanumeric(String input) {
        // 5 to 30 characters drawn from letters, digits and the asterisk mask character.
        Pattern pattern = Pattern.compile("[A-Za-z0-9*]{5,30}");
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public static boolean isBlank(String str) {
        // trim removes only characters up to U+0020, so a string of full-width spaces (U+3000) is
        // not blank unless toHalfWidth converts it first.
        return (str == null || str.trim().length() == 0);
    }

    public static String toHalfWidth(String src) {
        // 12288 is the ideographic space U+3000, turned into an ASCII space. Characters 65281 to
        // 65374 (U+FF01 to U+FF5E) are shifted down by 65248 to ASCII 33 to 126; for example, a
        // full-width A (65313) becomes 65. A null src throws.
        char[] c = src.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288)
                c[i] = (char) 32;
            else if (c[i] > 65280 && c[i] < 65375)
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    public static String extractDigits(final String src) {
        try {
            // Removes every character that is not an ASCII digit: "tel: 138-0000" gives "1380000".
            String regEx = "[^0-9]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(src);
            return m.replaceAll("").trim();
        } catch (final Exception e) {
            // A null src makes the matcher throw, and the catch returns the null unchanged.
            return src;
        }
    }

    public static int getWeatherIconByCode(String code) {

        // Unknown, null or empty codes get the weatherunknow drawable; matching ignores case.
        int weatherDrawable = R.drawable.weatherunknow;

        if (code == null || code.equalsIgnoreCase(""))
            return weatherDrawable;

        if (code.equalsIgnoreCase("3u")) {
            weatherDrawable = R.drawable.weather3u;
        } else if (code.equalsIgnoreCase("8l")) {
            weatherDrawable = R.drawable.weather8l;
        } else if (code.equalsIgnoreCase("9c")) {
            weatherDrawable = R.drawable.weather9c;
        } else if (code.equalsIgnoreCase("aa")) {
            weatherDrawable = R.drawable.weatheraa;
        } else if (code.equalsIgnoreCase("bk")) {
            weatherDrawable = R.drawable.weatherbk;
        } else if (code.equalsIgnoreCase("br")) {
            weatherDrawable = R.drawable.weatherbr;
        } else if (code.equalsIgnoreCase("ca")) {
            weatherDrawable = R.drawable.weatherca;
        } else if (code.equalsIgnoreCase("ci")) {
            weatherDrawable = R.drawable.weatherci;
        } else if (code.equalsIgnoreCase("cn")) {
            weatherDrawable = R.drawable.weathercn;
        } else if (code.equalsIgnoreCase("cx")) {
            weatherDrawable = R.drawable.weathercx;
        } else if (code.equalsIgnoreCase("cy")) {
            weatherDrawable = R.drawable.weathercy;
        } else if (code.equalsIgnoreCase("cz")) {
            weatherDrawable = R.drawable.weathercz;
        } else if (code.equalsIgnoreCase("dl")) {
            weatherDrawable = R.drawable.weatherdl;
        } else if (code.equalsIgnoreCase("dr")) {
            weatherDrawable = R.drawable.weatherdr;
        } else if (code.equalsIgnoreCase("eu")) {
            weatherDrawable = R.drawable.weathereu;
        } else if (code.equalsIgnoreCase("fm")) {
            weatherDrawable = R.drawable.weatherfm;
        } else if (code.equalsIgnoreCase("g5")) {
            weatherDrawable = R.drawable.weatherg5;
        } else if (code.equalsIgnoreCase("gj")) {
            weatherDrawable = R.drawable.weathergj;
        } else if (code.equalsIgnoreCase("gs")) {
            weatherDrawable = R.drawable.weathergs;
        } else if (code.equalsIgnoreCase("hx")) {
            weatherDrawable = R.drawable.weatherhx;
        } else if (code.equalsIgnoreCase("ho")) {
            weatherDrawable = R.drawable.weatherho;
        } else if (code.equalsIgnoreCase("hu")) {
            weatherDrawable = R.drawable.weatherhu;
        } else if (code.equalsIgnoreCase("jd")) {
            weatherDrawable = R.drawable.weatherjd;
        } else if (code.equalsIgnoreCase("jl")) {
            weatherDrawable = R.drawable.weatherjl;
        } else if (code.equalsIgnoreCase("jr")) {
            weatherDrawable = R.drawable.weatherjr;
        } else if (code.equalsIgnoreCase("ka")) {
            weatherDrawable = R.drawable.weatherka;
        } else if (code.equalsIgnoreCase("kl")) {
            weatherDrawable = R.drawable.weatherkl;
        } else if (code.equalsIgnoreCase("kn")) {
            weatherDrawable = R.drawable.weatherkn;
        } else if (code.equalsIgnoreCase("ky")) {
            weatherDrawable = R.drawable.weatherky;
        } else if (code.equalsIgnoreCase("lh")) {
            weatherDrawable = R.drawable.weatherlh;
        } else if (code.equalsIgnoreCase("mf")) {
            weatherDrawable = R.drawable.weathermf;
        } else if (code.equalsIgnoreCase("mu")) {
            weatherDrawable = R.drawable.weathermu;
        } else if (code.equalsIgnoreCase("nh")) {
            weatherDrawable = R.drawable.weathernh;
        } else if (code.equalsIgnoreCase("ns")) {
            weatherDrawable = R.drawable.weatherns;
        } else if (code.equalsIgnoreCase("nx")) {
            weatherDrawable = R.drawable.weathernx;
        } else if (code.equalsIgnoreCase("nz")) {
            weatherDrawable = R.drawable.weathernz;
        } else if (code.equalsIgnoreCase("oq")) {
            weatherDrawable = R.drawable.weatheroq;
        } else if (code.equalsIgnoreCase("pn")) {
            weatherDrawable = R.drawable.weatherpn;
        } else if (code.equalsIgnoreCase("qf")) {
            weatherDrawable = R.drawable.weatherqf;
        } else if (code.equalsIgnoreCase("qw")) {
            weatherDrawable = R.drawable.weatherqw;
        } else if (code.equalsIgnoreCase("sc")) {
            weatherDrawable = R.drawable.weathersc;
        } else if (code.equalsIgnoreCase("sk")) {
            weatherDrawable = R.drawable.weathersk;
        } else if (code.equalsIgnoreCase("tk")) {
            weatherDrawable = R.drawable.weathertk;
        } else if (code.equalsIgnoreCase("tv")) {
            weatherDrawable = R.drawable.weathertv;
        } else if (code.equalsIgnoreCase("ua")) {
            weatherDrawable = R.drawable.weatherua;
        } else if (code.equalsIgnoreCase("vd")) {
            weatherDrawable = R.drawable.weathervd;
        } else if (code.equalsIgnoreCase("zh")) {
            weatherDrawable = R.drawable.weatherzh;
        }

        return weatherDrawable;
    }

    public static int getDayWeatherIcon(String weather_code) {
        // Null, empty or whitespace-only input gets the clear-day icon.
        if (isBlank(weather_code)) {
            return R.drawable.weatherqingday;
        }

        // The first keyword found wins, so the check order sets priority: text containing both 雪
        // and 雨 gets the snow icon, and 雷 is checked before 雨, so 雷阵雨 gets the thunder icon. Text
        // with none of the keywords falls back to the clear icon.
        if (weather_code.indexOf("雪") != -1) {
            return R.drawable.weatherxueday;
        } else if (weather_code.indexOf("尘") != -1) {
            return R.drawable.weatherchenday;
        } else if (weather_code.indexOf("霾") != -1
                        || weather_code.indexOf("霭") != -1) {
            return R.drawable.weatherwuday;
        } else if (weather_code.indexOf("雷") != -1) {
            return R.drawable.weatherleiday;
        } else if (weather_code.indexOf("雨") != -1) {
            return R.drawable.weatheryuday;
        } else if (weather_code.indexOf("阴") != -1) {
            return R.drawable.weatheryinday;
        } else if (weather_code.indexOf("云") != -1) {
            return R.drawable.weatheryunday;
        } else if (weather_code.indexOf("晴") != -1) {
            return R.drawable.weatherqingday;
        }
        return R.drawable.weatherqingday;
    }

    public static int getNightWeatherIcon(String weather_code) {
        // Same rules and check order as getDayWeatherIcon, but it returns night drawables.
        if (isBlank(weather_code)) {
            return R.drawable.weatherqingnight;
        }

        if (weather_code.indexOf("雪") != -1) {
            return R.drawable.weatherxuenight;
        } else if (weather_code.indexOf("尘") != -1) {
            return R.drawable.weatherchennight;
        } else if (weather_code.indexOf("霭") != -1
                        || weather_code.indexOf("霾") != -1) {
            return R.drawable.weatherwunight;
        } else if (weather_code.indexOf("雷") != -1) {
            return R.drawable.weatherleinight;
        } else if (weather_code.indexOf("雨") != -1) {
            return R.drawable.weatheryunight;
        } else if (weather_code.indexOf("阴") != -1) {
            return R.drawable.weatheryinnight;
        } else if (weather_code.indexOf("云") != -1) {
            return R.drawable.weatheryunnight;
        } else if (weather_code.indexOf("晴") != -1) {
            return R.drawable.weatherqingnight;
        }
        return R.drawable.weatherqingnight;
    }

    public static String getWeekdayChinese(String date) {
        String week = "";
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();
        try {
            // If parsing fails the calendar keeps the current time, so the weekday of today is
            // returned instead of an error.
            c.setTime(format.parse(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // DAY_OF_WEEK has exactly one value from 1 to 7, so only one branch adds a character;
        // Sunday (1) gives 天.
        if (c.get(Calendar.DAY_OF_WEEK) == 1) {
            week += "天";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 2) {
            week += "一";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 3) {
            week += "二";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 4) {
            week += "三";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 5) {
            week += "四";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 6) {
            week += "五";
        }
        if (c.get(Calendar.DAY_OF_WEEK) == 7) {
            week += "六";
        }
        return week;
    }

    public static int[] parseSizeString(String imagePath) {

        // Same underscore parsing as getSizeFromFileName, returning the raw {width, height} with
        // no screen scaling; a wrong part count gives {0, 0}.
        int[] sourceSize = new int[2];
        try {
            if (!TextUtils.isEmpty(imagePath)) {
                String _whStr = imagePath;
                String[] _ary = _whStr.split("_");
                if (_ary.length == 4) {
                    sourceSize[0] = Integer.parseInt(_ary[1]);
                    sourceSize[1] = Integer.parseInt(_ary[2]);
                }
            }
        } catch (Exception e) {

        }
        return sourceSize;
    }



}
