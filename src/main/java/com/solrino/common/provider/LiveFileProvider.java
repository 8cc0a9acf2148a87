/*
 * Declares a FileProvider subclass whose AUTHORITY is the app package name followed by
 * ".fileprovider".
 */
package com.solrino.common.provider;

import androidx.core.content.FileProvider;

import com.solrino.base.utils.app.AppUtils;

public class LiveFileProvider extends FileProvider {
    public static final String AUTHORITY = AppUtils.getPackageName() + ".fileprovider";
}
