// Stand-in for the Weibo SDK's ImageObject: the image part of a shared message.
package com.sina.weibo.sdk.api;

public class ImageObject {
    public byte[] imageData;
}
