/*
 * Fixed build constants for the publish variant, with debugging switched off.
 */
package app.im.config;

public final class ImConfig {
    /**
     * 调试标志
     */
    public static final boolean DEBUG = false;
    
    /**
     * 包名
     */
    public static final String PACKAGE_NAME = "com.solrino.im";
    
    /**
     * 构建变体
     */
    public static final String BUILD_VARIANT = "publish";
    
}
