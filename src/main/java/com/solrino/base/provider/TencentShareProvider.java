/*
 * A separate FileProvider subclass with its own fixed authority constant for content URIs.
 */
package com.solrino.base.provider;

import androidx.core.content.FileProvider;

public class TencentShareProvider extends FileProvider {
    public static final String authority = "com.solrino.kilaaudio.tencentprovider";
}
