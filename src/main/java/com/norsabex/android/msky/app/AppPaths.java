/*
 * Computes fixed storage paths once, when the class loads, from the sdcard path and the external
 * storage directory.
 */
package com.norsabex.android.msky.app;

import android.os.Environment;

import com.norsabex.android.msky.util.SystemUtils;

public final class AppPaths {

    public static final String tempDir;

    public static final String mapDir;

    /** 头像本地保存目录 */
    public static final String headPhotoDir;

    /** 证件照本地保存目录. */
    public static final String certificatePhotoDir;

    /**
     * 上传前临时保存的图片路径
     */
    public static final String tempUploadPath;
    static {
        tempDir = SystemUtils.getSdcardPath() + "/norsabexTemp/";
        mapDir = Environment.getExternalStorageDirectory().getPath() + "/NorsaBexMap/";
        headPhotoDir = SystemUtils.getSdcardPath() + "/NorsaBex//.HeadPhoto";
        certificatePhotoDir = SystemUtils.getSdcardPath() + "/NorsaBex//.CertificatePhoto";
        // Built from tempDir, so it must be assigned after it; tempDir and mapDir end with a
        // slash, but the two photo directories do not.
        tempUploadPath = tempDir + "tempJPG4upload.jpg";
    }

}
