/*
 * Resolves app storage directories through the StorageManager singleton, creating child
 * directories on demand.
 */
package com.solrino.base.utils.store

import com.solrino.base.utils.file.FileUtils
import app.appinit.AppConfig
import java.io.File

/**
 * Returns the cache directory.
 */
fun getCacheDir2(): File {
    return StorageManager.getInstance().getCacheDir3()
}

fun ensureChildDir(childDir: String): File {
    // For example childDir "logs" gives <filesDir>/<baseDirName>/logs, which FileUtils.ensureDir
    // is asked to create before it is returned.
    val dirName = AppConfig.baseDirName + File.separator + childDir
    val dir = File(StorageManager.getInstance().getFilesDir2(), dirName)
    FileUtils.ensureDir(dir)
    return dir
}

fun getChildDirPath(childDir: String): String {
    return ensureChildDir(childDir).absolutePath
}
