package com.norsabex.android.msky.activity.ticketvalidate.barcode.zxing.camera;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.SurfaceHolder;

import com.google.zxing.PlanarYUVLuminanceSource;

import java.io.IOException;

/**
 * Owns the camera for the scanner: opens it on a preview surface, hands single preview frames and
 * auto-focus results to handlers, and defines the framing rect the viewfinder draws.
 */
public final class CameraManager {
    private static final int MIN_FRAME_WIDTH = 240;
    private static final int MAX_FRAME_WIDTH = 720;
    private static final long AUTO_FOCUS_INTERVAL_MS = 1500L;

    private static CameraManager cameraManager;

    private final Context context;
    private Camera camera;
    private Rect framingRect;
    private boolean previewing;
    private boolean portrait;

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager(context);
        }
    }

    public static CameraManager get() {
        return cameraManager;
    }

    private CameraManager(Context context) {
        this.context = context;
    }

    /**
     * Opens the back camera on the given surface. The flag turns the torch on.
     */
    public void openDriver(SurfaceHolder holder, boolean torch) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setPreviewDisplay(holder);
            Point screen = getScreenResolution();
            portrait = screen.x < screen.y;
            // The scanner activity is portrait, the camera sensor landscape.
            if (portrait) {
                camera.setDisplayOrientation(90);
            }
            if (torch) {
                Camera.Parameters parameters = camera.getParameters();
                parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(parameters);
            }
        }
    }

    public void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
    }

    /**
     * Sends the next preview frame to the handler as message what, with arg1/arg2 the frame's
     * width and height and obj the YUV data.
     */
    public void requestPreviewFrame(final Handler handler, final int what) {
        if (camera != null && previewing) {
            camera.setOneShotPreviewCallback(new Camera.PreviewCallback() {
                @Override
                public void onPreviewFrame(byte[] data, Camera cam) {
                    Camera.Size size = cam.getParameters().getPreviewSize();
                    handler.obtainMessage(what, size.width, size.height, data).sendToTarget();
                }
            });
        }
    }

    /**
     * Focuses once and reports to the handler after a pause, so the handler can ask again.
     */
    public void requestAutoFocus(final Handler handler, final int what) {
        if (camera != null && previewing) {
            try {
                camera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera cam) {
                        handler.sendMessageDelayed(handler.obtainMessage(what, success), AUTO_FOCUS_INTERVAL_MS);
                    }
                });
            } catch (RuntimeException e) {
                // Fixed-focus cameras may refuse; scanning goes on without focusing.
            }
        }
    }

    /**
     * The centred part of the screen the barcode should be held in, in screen pixels.
     */
    public Rect getFramingRect() {
        if (framingRect == null) {
            Point screen = getScreenResolution();
            int width = Math.min(Math.max(screen.x * 3 / 4, MIN_FRAME_WIDTH), MAX_FRAME_WIDTH);
            width = Math.min(width, screen.x);
            int height = Math.min(width * 2 / 3, screen.y);
            int left = (screen.x - width) / 2;
            int top = (screen.y - height) / 2;
            framingRect = new Rect(left, top, left + width, top + height);
        }
        return framingRect;
    }

    /**
     * Builds the luminance source of the framing rect from a preview frame, turned upright first
     * when the screen is portrait.
     */
    public PlanarYUVLuminanceSource buildLuminanceSource(byte[] data, int width, int height) {
        if (portrait) {
            byte[] rotated = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    rotated[x * height + height - y - 1] = data[x + y * width];
                }
            }
            data = rotated;
            int tmp = width;
            width = height;
            height = tmp;
        }
        Point screen = getScreenResolution();
        Rect frame = getFramingRect();
        int left = frame.left * width / screen.x;
        int top = frame.top * height / screen.y;
        int frameWidth = Math.min(frame.width() * width / screen.x, width - left);
        int frameHeight = Math.min(frame.height() * height / screen.y, height - top);
        return new PlanarYUVLuminanceSource(data, width, height, left, top, frameWidth, frameHeight, false);
    }

    private Point getScreenResolution() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new Point(metrics.widthPixels, metrics.heightPixels);
    }
}
