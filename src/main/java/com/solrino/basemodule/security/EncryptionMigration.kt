/*
 * Base for migrations that walk directory trees and encrypt plain image files in place, built on
 * BaseEncryptedFileHandler's hooks. shouldCollect picks supported images, shouldDelete picks temp
 * files, and removeFile encrypts instead of deleting. Subclasses supply a log tag and start work
 * in one of two ways: migrateNow calls cleanPath directly, while scheduleMigration hands
 * scheduleCleanup a copy of the roots together with this instance's migrating flag.
 */
package com.solrino.basemodule.security

import app.log.AppLogger
import com.solrino.encryp.LocalImageSecurity
import com.solrino.encryp.common.BaseEncryptedFileHandler
import com.solrino.encryp.common.CleanupSwitch
import java.io.File
import java.util.concurrent.atomic.AtomicBoolean

abstract class EncryptionMigration(private val tag: String) : BaseEncryptedFileHandler() {
    /**
     * One flag per instance, passed to every scheduleCleanup call this instance makes.
     */
    private val migrating = AtomicBoolean(false)

    protected fun logMessage(message: String) {
        AppLogger.encrypt(tag, message)
    }

    override fun shouldCollect(file: File): Boolean {
        return LocalImageSecurity.isSupportedImage(file)
    }

    override fun shouldDelete(file: File): Boolean {
        return LocalImageSecurity.isTempFile(file)
    }

    /**
     * Exceptions from cleanPath are logged with the root and swallowed, so they never leave this
     * override.
     */
    override fun cleanRoot(root: File?) {
        try {
            cleanPath(root)
        } catch (t: Exception) {
            logMessage(
                "performMigration failed: root=${root?.absolutePath}, " +
                    "error=${t.javaClass.simpleName}:${t.message}"
            )
        }
    }

    /**
     * Despite the name this encrypts the file in place. Missing or empty files are skipped, and
     * nothing happens while CleanupSwitch is off.
     */
    override fun removeFile(file: File) {
        if (!CleanupSwitch.isEnabled()) return
        if (!file.exists() || file.length() <= 0L) return
        logMessage("tryEncryptPlainFile: file=${file.absolutePath}")
        LocalImageSecurity.encryptInPlace(file)
    }

    fun migrateNow(root: File?) {
        if (!CleanupSwitch.isEnabled()) return
        logMessage("migrateNow root=${root?.absolutePath}")
        // Calls cleanPath without cleanRoot's catch, so its exceptions reach the caller.
        cleanPath(root)
    }

    protected fun scheduleMigration(vararg roots: File?) {
        logMessage("scheduleMigration roots=${roots.mapNotNull { it?.absolutePath }}")
        // The lambda returns a fresh copy of the roots array each time it is invoked.
        scheduleCleanup(migrating) { roots.copyOf() }
    }
}
