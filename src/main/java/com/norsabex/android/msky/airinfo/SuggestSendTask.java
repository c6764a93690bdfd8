/*
 * Runs a feedback upload. It compresses the chosen image into bytes, then starts an UploadThread
 * that posts them with the fragment's upload params to the base URL followed by "dosuggest", and
 * results go to resultHandler.
 */
package com.norsabex.android.msky.airinfo;

import android.text.TextUtils;

import com.norsabex.android.msky.R;
import com.norsabex.android.msky.util.UploadThread;

import java.io.ByteArrayOutputStream;

final class SuggestSendTask implements Runnable {
    final FeedBackFragment host;
    
    SuggestSendTask(final FeedBackFragment host) {
        this.host = host;
    }
    
    @Override
    public final void run() {
        ByteArrayOutputStream byteArrayOutputStream = null;
        // With no image path the stream stays null and is passed as null.
        if (!TextUtils.isEmpty(this.host.imagePath)) {
            byteArrayOutputStream = FeedBackFragment.compressImage(this.host.imagePath);
        }
        // getString needs the fragment to be attached, and the thread reports back through the
        // host's resultHandler.
        new UploadThread(new StringBuilder(String.valueOf(this.host.getString(R.string.base_url3))).append("dosuggest").toString(), byteArrayOutputStream, this.host.buildUploadParams(), this.host.getActivity(), this.host.resultHandler).start();
    }
}
