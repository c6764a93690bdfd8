package com.tencent.mm.sdk.modelmsg;

/**
 * Stand-in for the WeChat OpenSDK (libammsdk, not served by any registry): the content of a
 * share.
 */
public class WXMediaMessage {

    public String title;

    public String description;

    public byte[] thumbData;

    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** What a message carries: an image, a web page. */
    public interface IMediaObject {
    }
}
