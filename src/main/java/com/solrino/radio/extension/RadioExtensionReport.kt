@file:JvmName("RadioExtensionKt")
@file:JvmMultifileClass

package com.solrino.radio.extension

import com.solrino.base.threadpool.ThreadPoolManager
import com.solrino.basemodule.storage.StoragePaths
import com.solrino.data.radio.DataRadioDrama
import radio.RadioPlayReporter
import java.io.File

/*
 * The radio helpers that need the storage paths and the play reporter (see RadioExtension.kt);
 * Java callers reach them through RadioExtensionKt as well.
 */

fun DataRadioDrama.buildReportParams(): HashMap<String, String> {
    val params = HashMap<String, String>(8)
    RadioPlayReporter.fillCommonParams(params, this, null)
    return params
}

/** Drops the danmaku lists kept on disk per set; DanmakuManager loads them again from the server. */
fun cleanRadioDanmuCache() {
    ThreadPoolManager.getInstance().postTask {
        File(StoragePaths.getRadioResDir()).listFiles()?.forEach { setDir ->
            setDir.listFiles()?.forEach { file ->
                if (file.name.endsWith("_danmaku.json")) {
                    file.delete()
                }
            }
        }
    }
}
