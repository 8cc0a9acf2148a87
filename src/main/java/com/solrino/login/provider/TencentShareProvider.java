/*
 * FileProvider subclass whose authority is the app package name plus a fixed suffix.
 */
package com.solrino.login.provider;

import androidx.core.content.FileProvider;

import com.solrino.base.utils.app.AppUtils;

public class TencentShareProvider extends FileProvider {

    public static final String AUTHORITY = AppUtils.getPackageName() + ".tencentprovider";
}
