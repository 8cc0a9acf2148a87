/*
 * Resolves the app's storage directories and requests the storage permission through a
 * process-wide singleton. Each directory getter picks internal files, app-specific external or
 * shared external storage from the mount state and then caches its choice; the media and public
 * directories also depend on the cached hasStoragePermission flag. refreshStoragePermission
 * re-reads the real permission and clears the two caches that depend on it when it changes.
 * applyPermission runs that refresh after each PermissionManager result, then reports to the
 * callback and can show a dialog pointing to settings. init sets the context and the flag up
 * front; otherwise the context is fetched lazily from AppResources, and the flag stays false until
 * a refresh.
 */
package com.solrino.base.utils.store;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.View;

import com.solrino.base.R;
import com.solrino.base.baseclass.view.CommonUseDialog;
import com.solrino.base.utils.ProcessUtil;
import com.solrino.base.utils.file.FileUtils;
import com.solrino.permission.PermissionManager;
import com.solrino.permission.helper.AndroidTargetHelper;

import app.appinit.AppConfig;
import app.appinit.AppResources;
import app.log.AppLogger;

import java.io.File;
import java.lang.ref.SoftReference;

public class StorageManager {
    private static final String TAG = "d";
    /**
     * Each cached getter returns its cache only while this is true; it is set in the constructor.
     */
    private boolean cacheValid;
    private Context context;
    private File externalCacheDir;
    private File filesDirCache;
    private File internalFilesDir;
    /**
     * Last known permission state, read by getMediaDir and getPublicDir. It is false until
     * refreshStoragePermission runs with a context.
     */
    private boolean hasStoragePermission;
    private File mediaDirCache;
    /**
     * Optional string resource for the settings dialog's message; a value of 0 or less selects
     * permission_base_deny_tip.
     */
    public static int deniedTipResId;
    private File publicDirCache;

    private Context getContext2() {
        return fetchContext(true);
    }

    /**
     * Fetches the context from AppResources when none is stored and keeps it once found. z only
     * controls whether that lookup is logged with process, thread and stack. If AppResources also
     * has none, null is returned and the next call tries again.
     */
    private Context fetchContext(boolean z) {
        if (this.context == null) {
            this.context = AppResources.getInstance().getContext();
            if (z) {
                AppLogger.common(TAG, "storage getContext() is null，try again, check is null = " + (this.context == null) + " \n current process name: " + ProcessUtil.getProcessName() + ", current thread name: " + Thread.currentThread().getName() + "\n Stack" + Log.getStackTraceString(new Throwable()));
            }
        }
        return this.context;
    }

    public StorageManager() {
        this.cacheValid = true;
    }

    private static StorageManager instance = null;

    /**
     * Double-checked locking: the lock is taken only while no instance exists, so later calls skip
     * synchronization.
     */
    public static StorageManager getInstance() {
        if (instance == null) {
            synchronized (StorageManager.class) {
                if (instance == null) {
                    instance = new StorageManager();
                }
            }
        }
        return instance;
    }

    /**
     * The boolean given to onGranted is not used. The outcome comes from re-reading the real
     * permission, so granted() or notGranted() matches the system state after the request, and any
     * change has already cleared the dependent caches. The settings dialog appears only if the
     * permission is still missing and showSettingsDialog is true.
     */
    private void applyPermission(SoftReference<Activity> softReference, int i, boolean showSettingsDialog, PermissionCallback permissionCallback) {
        PermissionManager.getInstance().requestPermission(i, new PermissionManager.CallBack() {
            @Override
            public void onGranted(boolean z) {
                refreshStoragePermission();
                if (permissionCallback != null) {
                    if (StorageManager.this.hasStoragePermission) {
                        permissionCallback.granted();
                    } else {
                        permissionCallback.notGranted();
                    }
                }
                if (!StorageManager.this.hasStoragePermission && showSettingsDialog) {
                    StorageManager.this.showDialogForSettings(softReference);
                }
            }
        });
    }

    private void showDialogForSettings(SoftReference<Activity> softReference) {
        // The Activity is held through a SoftReference, so the dialog is built only while the
        // Activity is still reachable and not destroyed, and while a context exists to load
        // strings.
        if (getContext2() != null && softReference != null && softReference.get() != null && !softReference.get().isDestroyed()) {
            final CommonUseDialog dialog = new CommonUseDialog(softReference.get(), 0);
            dialog.setCloseBtnVisibility(View.GONE);
            dialog.setTitle(getContext2().getResources().getString(R.string.permission_storage_apply_title));
            int i = deniedTipResId;
            dialog.setMessge(i <= 0 ? R.string.permission_base_deny_tip : i);
            dialog.setConfirmBtnText(R.string.permission_storage_goto_setting);
            dialog.setConfirmClickListener(new CommonUseDialog.OnConfirmClickListener() {
                @Override
                public void onConfirmClick(View view) {
                    dialog.dismiss();
                    // Opens settings with the app context rather than the Activity, after
                    // dismissing the dialog.
                    new LocationSettingsOpener(StorageManager.this.getContext2()).open();
                }
            });
            dialog.show();
        }
    }

    /**
     * With no context, returns false and leaves the flag as it was. Caches are cleared only on a
     * change. For example, a switch from false to true after a grant makes getMediaDir, on targets
     * not above Q, move from app-specific external files to the storage root on its next call.
     */
    public boolean refreshStoragePermission() {
        if (getContext2() == null) {
            return false;
        }
        boolean checkStoragePermission = AndroidTargetHelper.checkStoragePermission();
        if (this.hasStoragePermission != checkStoragePermission) {
            this.hasStoragePermission = checkStoragePermission;
            resetCachedDirs();
        }
        return this.hasStoragePermission;
    }

    /**
     * Returns null without copying when the permission is missing. The destination directory name
     * is AppConfig's base dir name joined directly, with no separator, to the source's parent
     * folder name, and the source file name is kept. For example, /x/logs/a.txt goes to a.txt
     * inside the public directory named base plus "logs". The returned path does not depend on the
     * copy's outcome.
     */
    public String copyToPublicDownloads(String str) {
        if (!refreshStoragePermission()) {
            return null;
        }
        File file = new File(str);
        File file2 = new File(Environment.getExternalStoragePublicDirectory(AppConfig.getBaseDirName() + file.getParentFile().getName()), file.getName());
        FileUtils.copyFile(str, file2.getAbsolutePath());
        return file2.getAbsolutePath();
    }

    /**
     * Uses the app-specific external cache when external storage is mounted, else the internal
     * cache. A null result is stored but resolved again on the next call. resetCachedDirs leaves
     * this cache alone, since it does not depend on the permission.
     */
    public File getCacheDir3() {
        File file = this.externalCacheDir;
        if (file != null && this.cacheValid) {
            return file;
        }
        if ("mounted".equals(Environment.getExternalStorageState())) {
            this.externalCacheDir = getContext2().getExternalCacheDir();
        } else {
            this.externalCacheDir = getContext2().getCacheDir();
        }
        return this.externalCacheDir;
    }

    public File getFilesDir2() {
        return getFilesDirectory(true);
    }

    /**
     * z is passed to fetchContext and also gates the logs here. Mounted storage gives the
     * app-specific external files dir, otherwise the internal files dir; a null result is resolved
     * again on the next call.
     */
    public File getFilesDirectory(boolean z) {
        File externalFilesDir;
        File file = this.filesDirCache;
        if (file != null && this.cacheValid) {
            return file;
        }
        Context fetchContext = fetchContext(z);
        if (fetchContext == null) {
            if (z) {
                AppLogger.common(TAG, "getFileDir ：context is null");
            }
            return null;
        }
        if ("mounted".equals(Environment.getExternalStorageState())) {
            externalFilesDir = getContext2().getExternalFilesDir(null);
            if (z) {
                AppLogger.common(TAG, "getExternalFilesDir ：" + (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null));
            }
        } else {
            externalFilesDir = getContext2().getFilesDir();
            if (z) {
                AppLogger.common(TAG, "getFileDir ：" + (externalFilesDir != null ? externalFilesDir.getAbsolutePath() : null));
            }
        }
        this.filesDirCache = externalFilesDir;
        return externalFilesDir;
    }

    File getInternalFilesDir() {
        File file = this.internalFilesDir;
        if (file != null && this.cacheValid) {
            return file;
        }
        // Always the internal files dir, or null without a context, whatever the mount state.
        this.internalFilesDir = getContext2() == null ? null : getContext2().getFilesDir();
        return this.internalFilesDir;
    }

    /**
     * Choice order: no context gives null, and unmounted external storage gives internal files. On
     * targets above Q, the app-specific external dir is used regardless of the permission. Below
     * that, the storage root is used with the permission and the app-specific dir without it.
     * resetCachedDirs clears this cache because the result depends on hasStoragePermission.
     */
    public File getMediaDir() {
        File file = this.mediaDirCache;
        if (file != null && this.cacheValid) {
            return file;
        }
        if (getContext2() == null) {
            this.mediaDirCache = null;
        } else if ("mounted".equals(Environment.getExternalStorageState())) {
            if (AppConfig.isTargetSdkAboveQ()) {
                this.mediaDirCache = getContext2().getExternalFilesDir(null);
            } else if (this.hasStoragePermission) {
                this.mediaDirCache = getExternalStorageRoot();
            } else {
                this.mediaDirCache = getContext2().getExternalFilesDir(null);
            }
        } else {
            this.mediaDirCache = getContext2().getFilesDir();
        }
        return this.mediaDirCache;
    }

    /**
     * True when media files go to the shared external storage root (see getMediaDir), where other
     * apps can open them by path; false for the app's private directories.
     */
    public boolean isPublicStorage() {
        File mediaDir = getMediaDir();
        return mediaDir != null && mediaDir.equals(getExternalStorageRoot());
    }

    /**
     * getMediaDir, getPublicDir, getDirByStorageType and isPublicStorage use this root to pick or
     * recognise the shared location.
     */
    public File getExternalStorageRoot() {
        return Environment.getExternalStorageDirectory();
    }

    File getExternalFilesDirectory() {
        return getContext2().getExternalFilesDir(null);
    }

    /**
     * Same as getMediaDir but without the target SDK check: with mounted storage and the
     * permission, it resolves to the storage root on every target.
     */
    public File getPublicDir() {
        File file = this.publicDirCache;
        if (file != null && this.cacheValid) {
            return file;
        }
        if (getContext2() != null) {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                if (this.hasStoragePermission) {
                    this.publicDirCache = getExternalStorageRoot();
                    if (this.publicDirCache == null) {
                        AppLogger.common(TAG, "getOuterRootDir() == null");
                        this.publicDirCache = null;
                    }
                } else {
                    this.publicDirCache = getContext2().getExternalFilesDir(null);
                    if (this.publicDirCache == null) {
                        AppLogger.common(TAG, "getContext().getExternalFilesDir(null) == null");
                        this.publicDirCache = null;
                    }
                }
            } else {
                this.publicDirCache = getContext2().getFilesDir();
                if (this.publicDirCache == null) {
                    AppLogger.common(TAG, "getContext().getFilesDir() == null");
                    this.publicDirCache = null;
                }
            }
        } else {
            AppLogger.common(TAG, "getContext() == null");
            this.publicDirCache = null;
        }
        return this.publicDirCache;
    }

    /**
     * Uncached and independent of the permission flag. true picks the storage root and false picks
     * app-specific external files, while unmounted storage gives internal files whatever z is.
     */
    public File getDirByStorageType(boolean z) {
        if (getContext2() == null) {
            AppLogger.common(TAG, "getContext() == null");
            return null;
        } else if (!"mounted".equals(Environment.getExternalStorageState())) {
            File filesDir = getContext2().getFilesDir();
            if (filesDir != null) {
                return filesDir;
            }
            AppLogger.common(TAG, "getContext().getFilesDir() == null");
            return null;
        } else if (z) {
            File externalStorageRoot = getExternalStorageRoot();
            if (externalStorageRoot != null) {
                return externalStorageRoot;
            }
            AppLogger.common(TAG, "getOuterRootDir() == null");
            return null;
        } else {
            File externalFilesDir = getContext2().getExternalFilesDir(null);
            if (externalFilesDir != null) {
                return externalFilesDir;
            }
            AppLogger.common(TAG, "getContext().getExternalFilesDir(null) == null");
            return null;
        }
    }

    /**
     * Stores the given context, replacing any fetched lazily, and primes hasStoragePermission so
     * later getters start from the real state.
     */
    public void init(Context context2) {
        this.context = context2;
        refreshStoragePermission();
    }

    @Deprecated
    public void requestStorageLegacy(SoftReference<Activity> softReference, boolean z, PermissionCallback permissionCallback) {
        // Passes the fixed request code 8 to PermissionManager, unlike the other request methods,
        // which use the code from AndroidTargetHelper.
        applyPermission(softReference, 8, z, permissionCallback);
    }

    public void requestStorage(SoftReference<Activity> softReference, boolean z, PermissionCallback permissionCallback) {
        // requestStoragePermission and requestPermission delegate here, and requestStorageAccess
        // and requestStorageWrite call applyPermission with the same code, so they behave the same
        // as this method.
        applyPermission(softReference, AndroidTargetHelper.getExternalStoragePermissionCode(), z, permissionCallback);
    }

    public void requestStoragePermission(SoftReference<Activity> softReference, boolean z, PermissionCallback permissionCallback) {
        requestStorage(softReference, z, permissionCallback);
    }

    public void requestPermission(SoftReference<Activity> softReference, boolean z, PermissionCallback permissionCallback) {
        requestStorage(softReference, z, permissionCallback);
    }

    public void requestStorageAccess(SoftReference<Activity> softReference, boolean z, PermissionCallback permissionCallback) {
        applyPermission(softReference, AndroidTargetHelper.getExternalStoragePermissionCode(), z, permissionCallback);
    }

    public void requestStorageWrite(SoftReference<Activity> softReference, boolean z, PermissionCallback permissionCallback) {
        applyPermission(softReference, AndroidTargetHelper.getExternalStoragePermissionCode(), z, permissionCallback);
    }

    /**
     * Clears only the caches that depend on hasStoragePermission; the cache, files and internal
     * directories stay cached.
     */
    void resetCachedDirs() {
        this.mediaDirCache = null;
        this.publicDirCache = null;
    }
}
