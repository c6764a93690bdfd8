package com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.decoding;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.CaptureActivity;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.camera.CameraManager;
import com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.view.ViewfinderResultPointCallback;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Drives scanning for CaptureActivity: preview frames are decoded one at a time on a background
 * thread until one holds a barcode, which goes to CaptureActivity.handleDecode.
 */
public final class CaptureHandler extends Handler {
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;
    private static final int AUTO_FOCUS = 4;
    private static final int QUIT = 5;

    private final CaptureActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean scanning;

    /**
     * Null or empty formats let zxing try every format it knows.
     */
    public CaptureHandler(CaptureActivity activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                new ViewfinderResultPointCallback(activity.getViewfinderView()));
        reader.setHints(hints);

        decodeThread = new HandlerThread("barcode-decode");
        decodeThread.start();
        decodeHandler = new Handler(decodeThread.getLooper()) {
            @Override
            public void handleMessage(Message message) {
                if (message.what == DECODE) {
                    decode((byte[]) message.obj, message.arg1, message.arg2);
                } else if (message.what == QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };

        scanning = true;
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case AUTO_FOCUS:
                if (scanning) {
                    CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
                }
                break;
            case DECODE_SUCCEEDED:
                scanning = false;
                activity.handleDecode((Result) message.obj);
                break;
            case DECODE_FAILED:
                if (scanning) {
                    CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
                }
                break;
        }
    }

    public void quitSynchronously() {
        scanning = false;
        CameraManager.get().stopPreview();
        decodeHandler.obtainMessage(QUIT).sendToTarget();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // Leaving anyway; the thread ends on its own.
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
        removeMessages(AUTO_FOCUS);
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(decodeHandler, DECODE);
        CameraManager.get().requestAutoFocus(this, AUTO_FOCUS);
        activity.drawViewfinder();
    }

    /**
     * Runs on the decode thread.
     */
    private void decode(byte[] data, int width, int height) {
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource(data, width, height)));
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // No barcode in this frame.
        } catch (RuntimeException e) {
            // A frame of unexpected size; try the next one.
        } finally {
            reader.reset();
        }
        if (result != null) {
            obtainMessage(DECODE_SUCCEEDED, result).sendToTarget();
        } else {
            obtainMessage(DECODE_FAILED).sendToTarget();
        }
    }
}
