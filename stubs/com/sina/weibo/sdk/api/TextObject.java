// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a sign-in/share service whose served AAR loads libsharewind, which this host cannot load.
// The text of a share.
package com.sina.weibo.sdk.api;

public class TextObject extends MediaObject {
    public String text;
}
