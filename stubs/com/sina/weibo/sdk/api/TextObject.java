// Stand-in for the Weibo SDK's TextObject: the text part of a shared message.
package com.sina.weibo.sdk.api;

public class TextObject {
    public String title;
    public String text;
}
