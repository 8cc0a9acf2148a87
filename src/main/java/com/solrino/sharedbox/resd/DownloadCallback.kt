package com.solrino.sharedbox.resd

/**
 * Implementers must override onSuccess; onError defaults to ignoring failures.
 */
interface DownloadCallback {
    /**
     * @param code 错误代码 2-请求配文件 5-解压失败
     */
    fun onError(code: Int, message: String) {}
    /**
     * @param resId 资源ID
     * @param path 文件存放本地路径, 使用方按需拼接子目录
     */
    fun onSuccess(resId: Long, path: String)
}
