/*
 * Picks a danmaku data source by keyword, matching case-insensitively. "BILI" or "bili" gives the
 * URL source and "acfun" gives the URI source; anything else, including null, yields null.
 */
package app.media;

import hm.DanmakuDataSource;

public class MediaSourceFactory {

    public static String biliKey = "bili";
    public static String acfunKey = "acfun";

    public static DanmakuDataSource createSource(String keyWord) {
        if (biliKey.equalsIgnoreCase(keyWord)) {
            // Returns the shared singleton, so repeated calls share one instance and its last
            // loaded source.
            return UrlMediaSource.getInstance();
        } else if (acfunKey.equalsIgnoreCase(keyWord)) {
            return UriMediaSource.getInstance();
        } else {
            return null;
        }
    }

}
