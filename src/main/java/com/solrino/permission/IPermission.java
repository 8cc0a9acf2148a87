package com.solrino.permission;

/**
 * Result listener of one PermissionActivity request, kept by PermissionManager under its index.
 */
public interface IPermission {

    void permissionGranted();

    void onPermissionNotGranted(boolean closed);
}
