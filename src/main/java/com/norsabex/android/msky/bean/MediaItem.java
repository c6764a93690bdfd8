/*
 * Holds a media entry's title, url, local path and raw bytes. Every field is null until set.
 * setData keeps the caller's array, so later changes to that array change the item.
 */
package com.norsabex.android.msky.bean;

public final class MediaItem {
    private String title;
    private String url;
    private String path;
    private byte[] data;

    public MediaItem() {
        
    }

 
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

  
    public void setData(byte[] data) {
        this.data = data;
    }

    public String getUrl() {
        return url;
    }  

    public void setUrl(String url) {
        this.url = url;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public byte[] getData() {
        return data;
    }

    public String getPath() {
        return path;
    }
}
