/*
 * Static constants: a router package name, a publish path and a debug flag set to false.
 */
package account;

public final class RouterConfig {
    public static final String ROUTER_PACKAGE = "com.solrino.router";
    public static final String PUBLISH_PATH = "publish";
    public static final boolean DEBUG = false;
}
