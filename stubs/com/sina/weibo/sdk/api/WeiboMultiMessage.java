// Stand-in for the Weibo SDK's WeiboMultiMessage: a shared message of text and image.
package com.sina.weibo.sdk.api;

public class WeiboMultiMessage {
    public TextObject textObject;
    public ImageObject imageObject;
}
