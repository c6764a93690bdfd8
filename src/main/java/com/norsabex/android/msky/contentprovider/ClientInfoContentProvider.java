/*
 * Serves one read-only file: a short JavaScript function that returns the app's versionName. The
 * file is written once to private storage under "getclientversion" and reused after that. openFile
 * ignores the URI and the mode, and every other provider operation throws
 * UnsupportedOperationException.
 */
package com.norsabex.android.msky.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**向外提供返回客户端版本号的脚本文件
 * */
public class ClientInfoContentProvider extends ContentProvider {

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public String getType(Uri uri) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public boolean onCreate() {
		  return false;
	}
	
	@Override
	public ParcelFileDescriptor openFile(Uri pFileUri, String pMode) throws FileNotFoundException {
		// The file is built only when it is missing. Once written, it keeps the versionName it was
		// built with until it is deleted.
		File classFile = getContext().getFileStreamPath("getclientversion");
		if (!classFile.exists()) {
			String versionName = "";
			try {
				// If the package is not found, versionName stays "", and the script is still
				// written with that value.
				versionName = getContext().getPackageManager().getPackageInfo(
						"com.norsabex.android.msky.app", PackageManager.GET_CONFIGURATIONS).versionName;
			} catch (PackageManager.NameNotFoundException e) {
			}
			FileOutputStream o = getContext().openFileOutput("getclientversion",
					Context.MODE_PRIVATE);
			// The versionName is placed inside single quotes within the function body. The
			// function returns it as a string.
			String str = "function getclientversion(){ return '" + versionName + "'; }";
			try {
				o.write((str).getBytes());
				o.close();
				classFile = getContext().getFileStreamPath("getclientversion");
			} catch (IOException e) {
				e.printStackTrace();
				// When the write fails, the stream is closed and the partial file deleted, so the
				// next call rebuilds it. The open below then throws FileNotFoundException.
				try {
					o.close();
				} catch (IOException ignored) {
				}
				classFile.delete();
			}
		}

		// The descriptor is opened read-only, so callers can read the script but not change it.
		return ParcelFileDescriptor.open(classFile, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Not supported by this provider");
	}

}
