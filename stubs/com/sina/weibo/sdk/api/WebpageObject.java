// Stand-in for the Weibo SDK (com.sina.weibo.sdk), a sign-in/share service whose served AAR loads libsharewind, which this host cannot load.
// A web-page card.
package com.sina.weibo.sdk.api;

public class WebpageObject extends MediaObject {
}
