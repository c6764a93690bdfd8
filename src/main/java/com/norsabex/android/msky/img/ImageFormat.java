package com.norsabex.android.msky.img;

import android.graphics.Bitmap;

/**
 * Picture effects for the share editor.
 */
public final class ImageFormat {

    /**
     * 马赛克: a copy of src made of square blocks of the given size, each filled with the colour
     * at the block's centre.
     */
    public Bitmap getMosaicPic(Bitmap src, int blockSize) {
        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int top = 0; top < height; top += blockSize) {
            int bottom = Math.min(top + blockSize, height);
            int centerY = (top + bottom) / 2;
            for (int left = 0; left < width; left += blockSize) {
                int right = Math.min(left + blockSize, width);
                int color = pixels[centerY * width + (left + right) / 2];
                for (int y = top; y < bottom; y++) {
                    for (int x = left; x < right; x++) {
                        pixels[y * width + x] = color;
                    }
                }
            }
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}
