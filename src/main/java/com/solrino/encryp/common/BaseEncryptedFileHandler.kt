package com.solrino.encryp.common

import java.io.File
import java.util.ArrayList
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseEncryptedFileHandler {

    /**
     * A null or missing path is a no-op. A single file goes straight to removeFile, without the
     * shouldDelete or shouldCollect checks.
     */
    protected fun cleanPath(scanPath: File?) {
        if (scanPath?.exists() != true) {
            return
        }

        if (scanPath.isFile) {
            removeFile(scanPath)
            return
        }

        // Directories are first collected and only then passed to removeFile, so nothing is
        // removed while the tree is still being listed.
        val needDeleteFiles = ArrayList<File>()
        collectFiles(scanPath, needDeleteFiles)

        for (file in needDeleteFiles) {
            removeFile(file)
        }
    }

    /**
     * 收集需要统一处理的文件，命中 shouldDelete 的文件直接删除
     */
    protected fun collectFiles(scanPath: File, needDeleteFiles: MutableList<File>) {
        // listFiles returns null for an unreadable directory, and that case ends here like an
        // empty one. Directories themselves are never deleted, only their files.
        val files = scanPath.listFiles()
        if (files.isNullOrEmpty()) {
            return
        }

        for (file in files) {
            if (file.isDirectory) {
                collectFiles(file, needDeleteFiles)
                continue
            }

            // shouldDelete wins over shouldCollect, so a file deleted here never reaches
            // removeFile.
            if (shouldDelete(file)) {
                deleteFile(file)
            } else if (shouldCollect(file)) {
                needDeleteFiles.add(file)
            }
        }

    }

    protected open fun deleteFile(file: File) {
        file.delete()
    }

    protected open fun cleanRoot(root: File?) {
        cleanPath(root)
    }

    protected fun scheduleCleanup(triggered: AtomicBoolean, provider: () -> Array<out File?>) {
        // When the switch is off the flag stays unset, so a later call can still run the cleanup.
        if (!CleanupSwitch.isEnabled()) {
            return
        }
        // Only the first caller that flips the flag runs the cleanup. Nothing here resets it, so
        // each flag allows one run.
        if (!triggered.compareAndSet(false, true)) {
            return
        }
        // The provider is only called after this call has claimed the flag.
        val roots = provider()
        if (roots.isEmpty()) {
            return
        }
        roots.forEach { root ->
            cleanRoot(root)
        }
    }

    /**
     * 是否应该删除
     * @param file 文件
     * @return true 删除
     */
    protected abstract fun shouldDelete(file: File): Boolean

    /**
     * 是否应该收集，收集的文件统一交给 removeFile 处理
     */
    protected abstract fun shouldCollect(file: File): Boolean

    protected abstract fun removeFile(file: File)
}
