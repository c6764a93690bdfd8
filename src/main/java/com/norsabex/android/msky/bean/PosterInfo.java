/*
 * Holds a poster's texts, four URLs (thumbnail, image, link, QR), its size and depth, and a bounds
 * rectangle. The int fields start at 0 and the others at null. setBounds keeps the caller's RectF,
 * so later changes to that rectangle show through getBounds.
 */
package com.norsabex.android.msky.bean;

import android.graphics.RectF;

public final class PosterInfo {

    private String title;
    private String subtitle;
    private String thumbUrl;
    private String imageUrl;
    private String linkUrl;
    private String qrUrl;
    /**
     * Width, height and depth are plain values with no checks, so negatives are stored as given.
     */
    private int width;
    private int height;
    private int depth;
    private RectF bounds;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setBounds(RectF bounds) {
        this.bounds = bounds;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getQrUrl() {
        return qrUrl;
    }

    public void setDepth(int depth) {
        this.depth = depth;
    }

    public void setQrUrl(String qrUrl) {
        this.qrUrl = qrUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getDepth() {
        return depth;
    }

    public RectF getBounds() {
        return bounds;
    }

}
