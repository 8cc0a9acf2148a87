/*
 * Routes file uploads, downloads and task cancellation to one OssService, chosen from either a
 * single storage or an OSS/S3 pair, with a no-op storage when nothing usable is set. Callers
 * install storages with setSingleStorage or setStorages, then call configure, which records the
 * CloudConfig and pushes it to whichever storages are set at that moment. The config's provider
 * picks between the pair again on every request. Each transfer method logs its arguments and
 * rejects null or empty names with a listener failure or a CloudResult carrying code 0; otherwise
 * it delegates to selectStorage. The instance is a lazily created process-wide singleton whose
 * fields are plain vars with no locking.
 */
package com.solrino.common.oss

import app.log.AppLogger
import app.oss.CloudResult
import app.oss.NoOpCloudStorage
import app.oss.OssService
import app.oss.OssTransferListener

/**
 * 文件上传下载
 */
class CloudFileManager private constructor() {

    /**
     * Set by setSingleStorage; once params is set, a non-null value wins over the OSS/S3 pair
     * whatever the provider.
     */
    private var singleStorage: OssService? = null
    /**
     * Set together with s3Storage by setStorages; the pair is used only when both are non-null.
     */
    private var ossStorage: OssService? = null
    private var s3Storage: OssService? = null
    /**
     * Null until configure is called; while null, every request goes to the no-op storage.
     */
    private var params: CloudConfig? = null
    /**
     * Cached no-op storage shared by the null-config and incomplete-pair cases.
     */
    private var fallbackStorage: NoOpCloudStorage? = null



    /**
     * Checks in order: no config gives the cached no-op, then the single storage, then the pair by
     * provider. For example, provider 2 with both set returns s3Storage, while provider 3 returns
     * a fresh no-op that is not cached.
     */
    private fun selectStorage(): OssService {
        val config = params
        if (config == null) {
            AppLogger.downloadInfo(TAG, "params is null")
            return fallbackStorage ?: NoOpCloudStorage().also {
                fallbackStorage = it
            }
        }

        singleStorage?.let { return it }

        val ossInstance = ossStorage
        val s3Instance = s3Storage

        if (ossInstance != null && s3Instance != null) {
            AppLogger.downloadInfo(TAG, "provider ${config.provider}")
            return when (config.provider) {
                PROVIDER_OSS -> ossInstance
                PROVIDER_S3 -> s3Instance
                else -> {
                    AppLogger.downloadInfo(TAG, "provider is error, provider: ${config.provider}")
                    NoOpCloudStorage()
                }
            }
        }

        // Reached when no single storage is set and at least one of the pair is missing; a lone
        // OSS or S3 instance is never used on its own.
        AppLogger.downloadInfo(
            TAG,
            "iCloudStorageOss or iCloudStorageS3 is null, oss: $ossInstance, s3: $s3Instance"
        )
        return fallbackStorage ?: NoOpCloudStorage().also {
            fallbackStorage = it
        }
    }

    /**
     * 异步下载
     */
    fun download(
        bucketName: String?,
        objectKey: String?,
        filePath: String?,
        listener: OssTransferListener?
    ) {
        AppLogger.common(TAG, "bucketName=${bucketName} objectKey=${objectKey} filePath=${filePath}")
        // An empty string counts as missing, like null; the listener, if any, receives the failure
        // with the original key and path.
        if (bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            listener?.onFailure(Exception("bucketName or objectKey or filePath is null"), objectKey, filePath)
            return
        }
        selectStorage().downloadFile(bucketName, objectKey, filePath, listener)
    }

    /**
     * 异步上传
     */
    fun upload(
        bucketName: String?,
        objectKey: String?,
        uploadFilePath: String?,
        listener: OssTransferListener?
    ) {
        AppLogger.common(
            TAG,
            "bucketName=${bucketName} objectKey=${objectKey} uploadFilePath=${uploadFilePath}"
        )
        if (bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty() || uploadFilePath.isNullOrEmpty()) {
            listener?.onFailure(Exception("bucketName or keyObject or uploadFilePath is null"), objectKey, uploadFilePath)
            return
        }
        selectStorage().uploadFile(bucketName, objectKey, uploadFilePath, listener)
    }

    /**
     * 删除任务
     */
    fun delete(objectKey: String?) {
        AppLogger.common(TAG, "objectKey is null")
        // A null or empty key is ignored silently; otherwise the key names the task to cancel on
        // the currently selected storage.
        if (objectKey.isNullOrEmpty()) return
        selectStorage().cancelTask(objectKey)
    }

    /**
     * 设置存储对象（如果使用单个）
     */
    fun setSingleStorage(storage: OssService?) {
        // Clearing the pair keeps only one storage mode active.
        singleStorage = storage
        ossStorage = null
        s3Storage = null
    }

    /**
     * 设置存储对象（如果使用OS和S3两个地方）
     */
    fun setStorages(oss: OssService?, s3: OssService?) {
        this.ossStorage = oss
        this.s3Storage = s3
        // Clearing singleStorage is required, because selectStorage prefers it over the pair.
        singleStorage = null
    }

    /**
     * 配置基础参数
     * @param params 存储配置参数
     */
    fun configure(params: CloudConfig): CloudFileManager {
        // Storages installed after this call receive no credentials, so the setters must come
        // first.
        this.params = params

        singleStorage?.setCredentials(params)
        ossStorage?.setCredentials(params)
        s3Storage?.setCredentials(params)

        return this
    }

    /**
     * 同步下载
     */
    fun downloadSync(
        bucketName: String?,
        objectKey: String?,
        filePath: String?
    ): CloudResult {
        AppLogger.common(TAG, "bucketName=${bucketName} objectKey=${objectKey} filePath=${filePath}")
        if (bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty() || filePath.isNullOrEmpty()) {
            // The failure result uses code 0, and an empty key when objectKey is null.
            return CloudResult(0, objectKey ?: "", "bucketName or objectKey or filePath is null")
        }
        return selectStorage().createDownloadTask(bucketName, objectKey, filePath)
    }

    /**
     * 同步上传
     */
    fun uploadSync(
        bucketName: String?,
        objectKey: String?,
        uploadFilePath: String?
    ): CloudResult {
        AppLogger.common(
            TAG,
            "bucketName=${bucketName} objectKey=${objectKey} uploadFilePath=${uploadFilePath}"
        )
        if (bucketName.isNullOrEmpty() || objectKey.isNullOrEmpty() || uploadFilePath.isNullOrEmpty()) {
            // Same failure shape as downloadSync; no storage is touched.
            return CloudResult(0, objectKey ?: "", "bucketName or keyObject or uploadFilePath is null")
        }
        return selectStorage().createUploadTask(bucketName, objectKey, uploadFilePath)
    }

    /**
     * 存储配置类
     */
    class CloudConfig private constructor(
        val accessKey: String?,
        val secretKey: String?,
        val endpoint: String?,
        val bucket: String?,
        val provider: Int?,
        val token: String?
    ) {
        /**
         * Provider defaults to PROVIDER_OSS, so a config built without setProvider selects the OSS
         * instance of a pair.
         */
        class Builder {
            private var accessKey: String? = null
            private var secretKey: String? = null
            private var endpoint: String? = null
            private var bucket: String? = null
            private var provider: Int? = PROVIDER_OSS
            private var token: String? = null

            fun setAccessKey(accessKey: String?) = apply { this.accessKey = accessKey }

            fun setSecretKey(secretKey: String?) = apply { this.secretKey = secretKey }

            fun setEndpoint(endpoint: String?) = apply { this.endpoint = endpoint }

            fun setBucket(bucket: String?) = apply { this.bucket = bucket }

            fun setProvider(provider: Int?) = apply { this.provider = provider }

            fun setToken(token: String?) = apply { this.token = token }

            fun build(): CloudConfig {
                return CloudConfig(
                    accessKey,
                    secretKey,
                    endpoint,
                    bucket,
                    provider,
                    token
                )
            }
        }
    }

    companion object {
        private const val TAG = "CloudFileManager"
        private const val PROVIDER_OSS = 1
        private const val PROVIDER_S3 = 2
        /**
         * Synchronized lazy creation yields one shared instance across threads, so storages and
         * config set by one caller affect every other caller.
         */
        private val lazyInstance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CloudFileManager()
        }

        @JvmStatic
        fun getInstance() = lazyInstance
    }

}
