/*
 * Contract for components that test a scheme string, handle a URI for it and free resources.
 * Handling may throw an encoding exception.
 */
package app.scheme;

import android.content.Context;
import android.net.Uri;

import java.io.UnsupportedEncodingException;

public interface SchemeProcessor {
    // 判断是否能够处理该scheme
    boolean isSchemeExist(String urlPathScheme);
    // 处理该scheme
    boolean handleScheme(Uri data, String scheme, Context context, String s) throws UnsupportedEncodingException;
    // 释放资源
    void release();
}
