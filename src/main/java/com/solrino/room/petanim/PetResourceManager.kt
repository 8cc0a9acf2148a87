/*
 * Keeps per-host pet animation resource records and makes sure the animation files they point to
 * are downloaded, then tells the registered listeners when those files are ready. updatePetResData
 * is the entry point. It turns a host's list into a type-keyed map in hostResMap and compares it
 * with the previous map. Through compareAndDownloadRes and handleResourceChange it then either
 * notifies animListener at once or starts a download. Every download goes through
 * downloadResource, which fetches the manager's resource list first when that list is empty. When
 * LottieDownloadManager reports a finished file, onLottieDownloadComplete maps its id back to
 * animation types and informs callback. release unregisters the download listener and drops the
 * held state.
 */
package com.solrino.room.petanim

import android.util.SparseArray
import androidx.collection.LongSparseArray
import androidx.core.util.size
import com.solrino.base.leak.LeakSafeHandler
import com.solrino.base.network.ApiResponseCallback
import com.solrino.data.file.DataFileResource
import com.solrino.data.gift.petanim.PetAnimationResp
import com.solrino.data.gift.petanim.PetAnimationType
import com.solrino.response.ResponseDataFileResource
import com.solrino.room.utils.RoomPageManager
import com.solrino.sharedbox.lottie.download.LottieDownloadManager
import com.solrino.sharedbox.lottie.download.logic.GoodsAnimUtil
import com.solrino.sharedbox.pet.petAnim.LowLevelDeviceChecker
import app.log.AppLogger
import app.network.ApiClient
import java.io.File

/**
 * Instances listen to LottieDownloadManager for the whole of their life, so each one must be
 * paired with a call to release.
 */
class PetResourceManager(var localHostId: Long) :
    LottieDownloadManager.LottieDownloadListener {

    companion object {
        private const val TAG = "PetResourceManager"
        private const val DEFAULT_IMAGE_NAME = "default_image.png"
    }

    /**
     * True only while the resource-list request started by downloadResource is in flight. Ids
     * asked for during that time are parked in pendingLottieIds instead of starting a second
     * request.
     */
    var requesting = false
    var callback: PetAnimDownloadCallback? = null
    var animListener: PetAnimCallback? = null
    /**
     * Ids waiting for the resource-list request. They are enqueued when it succeeds and dropped
     * when it fails or returns no data.
     */
    var pendingLottieIds = mutableListOf<Long>()
    /**
     * Host id mapped to that host's resources, keyed by PetAnimationResp.type. Every lookup,
     * comparison and completion check in this class reads from it.
     */
    val hostResMap by lazy { LongSparseArray<SparseArray<PetAnimationResp>>() }
    /**
     * Holds only positive ids, because setHostLottieId removes the entry for null or non-positive
     * input.
     */
    val hostLottieMap by lazy { LongSparseArray<Long>() }
    private val leakHandler by lazy { LeakSafeHandler() }

    init {
        registerLottieListener()
    }

    /**
     * Only these types are passed to callback when a download completes. An id used only under
     * other types, such as 5 or 9, completes silently.
     */
    var animTypes = arrayOf(2, 14, 15, 16, 8, 12, 13)

    /**
     * Ids whose completion is reported through onDownloadSuccess rather than onDownloadFinish.
     * They are added only when a host switches from one id to another.
     */
    val downloadingIds by lazy { ArrayList<Long>() }

    private fun downloadResource(lottieId: Long) {
        // While a list request is running, the id is only queued. Duplicates are skipped, so each
        // id is enqueued at most once when the request returns.
        if (requesting) {
            if (!pendingLottieIds.contains(lottieId)) {
                pendingLottieIds.add(lottieId)
            }
            return
        }
        // The manager already holds a resource list, so the download can be enqueued directly
        // without a new request.
        if (!LottieDownloadManager.getInstance().petAnimResources.isNullOrEmpty()) {
            LottieDownloadManager.getInstance().enqueuePetAnimDownMp42(lottieId, null)
            return
        }
        if (!pendingLottieIds.contains(lottieId)) {
            pendingLottieIds.add(lottieId)
        }
        requesting = true
        ApiClient.getInstance().fetchFileResource(
            "PetResourceManager",
            51,
            RoomPageManager.getLiveInterParamTag2(),
            object : ApiResponseCallback<ResponseDataFileResource>() {
                override fun onSuccess(result: ResponseDataFileResource?) {
                    // The list is stored and the queue drained only when the response is
                    // successful and carries data. In every other case the pending ids are
                    // discarded, and a later downloadResource call is needed to request them
                    // again.
                    if (result?.isSuccess == true && result.data?.data?.isNotEmpty() == true) {
                        LottieDownloadManager.getInstance().setResourceList(
                            51,
                            result.data?.data
                        )
                        for (lottieId in pendingLottieIds) {
                            LottieDownloadManager.getInstance().enqueuePetAnimDownMp42(lottieId, null)
                        }
                    }
                    // Reset after the loop so that ids queued during the request are covered by
                    // that loop before the list is cleared.
                    requesting = false
                    pendingLottieIds.clear()
                }

                override fun onFailure2(throwable: Throwable) {
                    requesting = false
                    pendingLottieIds.clear()
                }
            }
        )
    }

    /**
     * 比较资源Id  ,触发下载
     */
    private fun compareAndDownloadRes(
        hostId: Long,
        oldData: SparseArray<PetAnimationResp>?,
        newData: SparseArray<PetAnimationResp>?
    ) {
        // The local host's own resources are fetched eagerly here. Remote hosts get theirs through
        // downloadHostResources.
        if (isLocalHost(hostId)) {
            // A missing entry or a lottieId of 0 yields 0, and the guard below then skips it. The
            // same pattern is used for every key in this method.
            val idlePetResId = newData?.get(8)?.lottieId ?: 0
            if (idlePetResId > 0) {
                if (!checkLottieExist(idlePetResId)) {
                    downloadResource(idlePetResId)
                }
            }
            val oldLottieId = oldData?.get(2)?.lottieId ?: 0
            val newLottieId = newData?.get(2)?.lottieId ?: 0
            // Key 2 goes through handleResourceChange, so the listener is told about it as well.
            // The other local-host keys are only prefetched.
            handleResourceChange(oldLottieId, newLottieId, 2, hostId)

            // On low-level devices, keys 5, 15, 16 and 1 are never prefetched here.
            if (!LowLevelDeviceChecker.isLowLevel()) {
                val newStandByDress = newData?.get(5)?.lottieId ?: 0
                if (newStandByDress > 0) {
                    if (!checkLottieExist(newStandByDress)) {
                        downloadResource(newStandByDress)
                    }
                }

                val newWalkAnimId = newData?.get(15)?.lottieId ?: 0
                if (newWalkAnimId > 0) {
                    if (!checkLottieExist(newWalkAnimId)) {
                        downloadResource(newWalkAnimId)
                    }
                }

                val newWalkDress = newData?.get(16)?.lottieId ?: 0
                if (newWalkDress > 0) {
                    if (!checkLottieExist(newWalkDress)) {
                        downloadResource(newWalkDress)
                    }
                }
                val newTriggerMix = newData?.get(1)?.lottieId ?: 0
                if (newTriggerMix > 0) {
                    if (!checkLottieExist(newTriggerMix)) {
                        downloadResource(newTriggerMix)
                    }
                }
            }
        }
        // Download prefetching above always happens. The listener notifications below happen only
        // when animations are enabled.
        if (animListener?.isAnimEnabled() != true) {
            return
        }
        if (animListener?.isHostAnimEnabled() == true) {
            val oldLottieId = oldData?.get(8)?.lottieId ?: 0
            val newLottieId = newData?.get(8)?.lottieId ?: 0
            handleResourceChange(oldLottieId, newLottieId, 8, hostId)
        } else if (animListener?.isCombineEnabled() == true && !LowLevelDeviceChecker.isLowLevel()) {
            // The host's animation type selects the key: 2 reads entry 12, 3 reads entry 13, and
            // any other value reads entry 8. For example, a host of type 3 whose entry 13 changes
            // from 40 to 41 calls handleResourceChange(40, 41, 13, hostId).
            val animType = when {
                animListener?.getAnimTypeOfHost(hostId) == 2 -> 12
                animListener?.getAnimTypeOfHost(hostId) == 3 -> 13
                else -> {
                    animListener?.getAnimTypeOfHost(hostId)
                    8
                }
            }
            val oldLottieId = oldData?.get(animType)?.lottieId ?: 0
            val newLottieId = newData?.get(animType)?.lottieId ?: 0
            handleResourceChange(oldLottieId, newLottieId, animType, hostId)
        }
        // Keys 19 and 20 are prefetched for every host on capable devices, even when neither
        // branch above ran.
        if (!LowLevelDeviceChecker.isLowLevel()) {
            val newCombineActivity = newData?.get(19)?.lottieId ?: 0
            if (newCombineActivity > 0) {
                if (!checkLottieExist(newCombineActivity)) {
                    downloadResource(newCombineActivity)
                }
            }
            val newCombineWalk = newData?.get(20)?.lottieId ?: 0
            if (newCombineWalk > 0) {
                if (!checkLottieExist(newCombineWalk)) {
                    downloadResource(newCombineWalk)
                }
            }
        }
    }

    /**
     * Equal ids, or 0 to 0, do nothing. Only a switch from one id to another marks the id in
     * downloadingIds. A first-time download is reported through onDownloadFinish when it
     * completes.
     */
    private fun handleResourceChange(oldLottieId: Long, newLottieId: Long, animType: Int, hostId: Long) {
        when {
            // 情况1: 从无到有 - 新增资源
            oldLottieId == 0L && newLottieId > 0 -> {
                // The file is already valid, so the listener hears about it right away and no
                // completion callback follows from this call.
                if (checkLottieExist(newLottieId)) {
                    animListener?.onResourceReady(animType, newLottieId, hostId)
                } else {
                    downloadResource(newLottieId)
                }
            }
            // 情况2: 从有到无 - 移除资源
            oldLottieId > 0 && newLottieId == 0L -> {
                // No file work is done on removal. The listener only learns that this type is gone
                // for the host.
                animListener?.onResourceRemoved(hostId, animType)
            }
            // 情况3: 从有到新 - 触发切换
            oldLottieId > 0 && newLottieId > 0 && oldLottieId != newLottieId -> {
                if (checkLottieExist(newLottieId)) {
                    animListener?.onResourceChanged(animType, newLottieId, hostId)
                } else {
                    // Marked first, so that the completion for this id is reported as a success of
                    // the switch through onDownloadSuccess.
                    addDownloadingId(newLottieId)
                    downloadResource(newLottieId)
                }
            }
        }
    }

    /**
     * Scans every host and every type. This lets a completed download be ignored once no host
     * refers to its id any more.
     */
    private fun hasLottieInHosts(lottieId: Long): Boolean {
        for (i in 0 until hostResMap.size()) {
            val sparseArray = hostResMap.valueAt(i)
            for (j in 0 until sparseArray.size) {
                if (sparseArray.valueAt(j).lottieId == lottieId) {
                    return true
                }
            }
        }
        return false
    }

    private fun addDownloadingId(lottieId: Long) {
        if (downloadingIds.contains(lottieId)) {
            return
        }
        downloadingIds.add(lottieId)
    }

    fun isLocalHost(hostId: Long): Boolean {
        return hostId == localHostId
    }

    /**
     * 下载主播资源
     */
    private fun downloadHostResources(animMap: SparseArray<PetAnimationResp>?, hostId: Long) {
        // Key 8 is skipped for the local host because compareAndDownloadRes already prefetches it
        // on each local update.
        if (!isLocalHost(hostId)) {
            val idlePetResId = animMap?.get(8)?.lottieId ?: 0
            if (idlePetResId > 0) {
                if (!checkLottieExist(idlePetResId)) {
                    downloadResource(idlePetResId)
                }
            }
        }

        val newObserveIdle = animMap?.get(9)?.lottieId ?: 0
        if (newObserveIdle > 0) {
            if (!checkLottieExist(newObserveIdle)) {
                downloadResource(newObserveIdle)
            }
        }

        val newObserveActivity = animMap?.get(10)?.lottieId ?: 0
        if (newObserveActivity > 0) {
            if (!checkLottieExist(newObserveActivity)) {
                downloadResource(newObserveActivity)
            }
        }

        val newObserveStandBy = animMap?.get(11)?.lottieId ?: 0
        if (newObserveStandBy > 0) {
            if (!checkLottieExist(newObserveStandBy)) {
                downloadResource(newObserveStandBy)
            }
        }

        val newWalkDress = animMap?.get(19)?.lottieId ?: 0
        if (newWalkDress > 0) {
            if (!checkLottieExist(newWalkDress)) {
                downloadResource(newWalkDress)
            }
        }

        val newTriggerMix = animMap?.get(20)?.lottieId ?: 0
        if (newTriggerMix > 0) {
            if (!checkLottieExist(newTriggerMix)) {
                downloadResource(newTriggerMix)
            }
        }
    }

    private fun isSameResources(
        oldResources: SparseArray<PetAnimationResp>,
        newResources: SparseArray<PetAnimationResp>
    ): Boolean {
        // A size mismatch alone means the maps differ. Otherwise every new key must exist in the
        // old map with an equal value, which is checked with equals.
        if (oldResources.size != newResources.size) {
            return false
        }
        for (i in 0 until newResources.size) {
            val key = newResources.keyAt(i)
            val newValue = newResources.valueAt(i)
            val oldValue = oldResources.get(key)
            if (oldValue == null || newValue != oldValue) {
                AppLogger.liveInfo(
                    TAG,
                    "compareSparseArrays ： old data 、 new data is not same  ,"
                        + " key: $key, old value: $oldValue, new value: $newValue"
                )
                return false
            }
        }
        return true
    }

    /**
     * Zero, negative or null ids clear the host's entry rather than storing it, so getHostPairId
     * then returns 0.
     */
    fun setHostLottieId(hostId: Long, lottieId: Long?) {
        if (lottieId != null) {
            var id: Long? = null
            if (lottieId > 0) {
                id = lottieId
            }
            if (id != null) {
                hostLottieMap.put(hostId, id)
            } else {
                hostLottieMap.remove(hostId)
            }
        } else {
            hostLottieMap.remove(hostId)
        }
    }

    fun getPetAnimResp(hostId: Long, animType: Int): PetAnimationResp? {
        val hostData = hostResMap[hostId]
        return hostData?.get(animType)
    }

    fun getHostPairId(hostId: Long): Long {
        val lottieId = hostLottieMap[hostId]
        return lottieId ?: 0
    }

    fun getNormalStyleActivityId(hostId: Long): Long {
        val hostData = hostResMap[hostId]
        // Returns 0 when the host has no entry for the NORMAL_STYLE type.
        val data = hostData?.get(PetAnimationType.NORMAL_STYLE.typeId)
        if (data != null) {
            return data.activityId
        }
        return 0
    }

    fun getPetDefaultImage(animType: Int, hostId: Long): File? {
        val file = getPetResourceFile(animType, hostId, DEFAULT_IMAGE_NAME)
        // The file is returned even when it is missing on disk, and only a log line is written, so
        // callers must check exists() themselves.
        if (file == null || !file.exists()) {
            AppLogger.liveInfo(
                TAG,
                "getPetDefaultImage file is null , animType : $animType"
                    + ", hostId : $hostId ,is localHost:" + (hostId == localHostId)
            )
        }
        return file
    }

    fun getPlayTimes(animType: Int, hostId: Long = 0, defaultValue: Int = 1): Int {
        // A hostId of 0 or less falls back to the local host. When no entry is found, or it has no
        // play count, defaultValue is used.
        val uid = if (hostId > 0) hostId else localHostId
        val animResp = getPetAnimResp(uid, animType)
        val playTimes = animResp?.playTimes
        AppLogger.liveInfo(
            TAG,
            "getPlayTimes uid : " + uid + ", animType : " + animType + ", playTimes : " + playTimes
        )
        return playTimes ?: defaultValue
    }

    /**
     * Returns null when the host has no entry for the type, when the manager does not consider the
     * resource valid, or when no stored record is found. Otherwise it returns jsonPath/fileName,
     * without checking that this particular file exists.
     */
    private fun getPetResourceFile(animType: Int, hostId: Long, fileName: String = "video.mp4"): File? {
        val petResp = getPetAnimResp(hostId, animType)
        if (petResp == null) {
            return null
        } else if (!checkLottieExist(petResp.lottieId)) {
            return null
        }
        val dbLottie = GoodsAnimUtil.findLottieByResId(petResp.lottieId)
        if (dbLottie == null) {
            AppLogger.liveInfo(TAG, "getPkHostPetAnimResPath dbData is null")
            return null
        }
        return File(dbLottie.jsonPath, fileName)
    }

    fun getPetFile(animType: Int): File? {
        return getPetResourceFile(animType, localHostId)
    }

    fun getAnimFile(animType: PetAnimationType?, hostId: Long = 0): File? {
        val uid = if (hostId > 0) hostId else localHostId
        // A null type is looked up under key 0.
        return getPetResourceFile(animType?.typeId ?: 0, uid)
    }

    fun getLocalPetDefaultImage(animType: Int): File? {
        val file = getPetResourceFile(animType, localHostId, DEFAULT_IMAGE_NAME)
        if (file == null || !file.exists()) {
            AppLogger.liveInfo(
                TAG,
                "getPetDefaultImage file is null , animType : $animType, local hostId : $localHostId"
            )
        }
        return file
    }

    /**
     * Every download and readiness decision in this class relies on this check alone.
     */
    fun checkLottieExist(lottieId: Long): Boolean {
        return LottieDownloadManager.getInstance().isMp4ResourceValid(lottieId)
    }

    fun hasLottieId(hostId: Long, animType: Int): Boolean {
        val animResp = getPetAnimResp(hostId, animType)
        val lottieId = animResp?.lottieId ?: 0
        return lottieId > 0
    }

    /**
     * Collects types across all hosts, so one id can yield the same type more than once. For
     * example, two hosts both using id 77 as type 8 yield [8, 8].
     */
    private fun getAnimTypesByLottieId(lottieId: Long): List<Int> {
        val types = ArrayList<Int>()
        for (i in 0 until hostResMap.size()) {
            val sparseArray = hostResMap.valueAt(i)
            for (j in 0 until sparseArray.size) {
                val petAnimationResp = sparseArray.valueAt(j)
                if (petAnimationResp.lottieId == lottieId) {
                    types.add(petAnimationResp.type)
                }
            }
        }
        return types
    }

    fun getHostIdsByLottieId(lottieId: Long): List<Long> {
        val hostIds = ArrayList<Long>()
        for (i in 0 until hostResMap.size()) {
            val sparseArray = hostResMap.valueAt(i)
            val key = hostResMap.keyAt(i)
            // Stops at the first match, so each host id appears at most once in the result.
            for (j in 0 until sparseArray.size) {
                val petAnimationResp = sparseArray.valueAt(j)
                if (petAnimationResp.lottieId == lottieId) {
                    hostIds.add(key)
                    break
                }
            }
        }
        return hostIds
    }

    /**
     * 检查指定动画类型资源是否存在
     */
    fun checkResourceExistByAnimType(
        animSceneType: PetAnimationType,
        hostId: Long = 0
    ): Boolean {
        val uid = if (hostId > 0) hostId else localHostId
        val resList = hostResMap[uid]
        // Returns false when the host is unknown or has no resources, when the type has no entry,
        // or when that entry's id is 0.
        if (resList == null || resList.size == 0) {
            AppLogger.liveInfo(
                TAG,
                "checkResourceExistByAnimType : the host:$uid  resList  is null"
            )
            return false
        }
        val data = resList[animSceneType.typeId]
        if (data == null) {
            AppLogger.liveInfo(
                TAG,
                "checkResourceExistByAnimType : the host:$uid  sceneType:$animSceneType data  is null"
            )
            return false
        }
        val resId = data.lottieId
        var isExist = false
        if (resId > 0) {
            isExist = checkLottieExist(resId)
        } else {
            AppLogger.liveInfo(
                TAG,
                "checkResourceExistByAnimType : the host:" + uid +
                    " 、 sceneType:" + animSceneType + " 、 data res id is 0"
            )
        }
        return isExist
    }

    fun downloadResFile(animSceneType: PetAnimationType, hostId: Long = 0) {
        val uid = if (hostId > 0) hostId else localHostId
        val resList = hostResMap[uid]
        val data = resList?.get(animSceneType.typeId)
        val resId = data?.lottieId ?: 0
        // Calls downloadResource without first checking whether the file is already valid.
        if (resId > 0) {
            AppLogger.liveInfo(
                TAG,
                "down load res file , resId is $resId , animSceneType is $animSceneType uid is $uid"
            )
            downloadResource(resId)
        } else {
            AppLogger.liveInfo(
                TAG,
                "down load res file , resId is 0 , animSceneType is $animSceneType uid is $uid"
            )
        }
    }

    /**
     * Drops the host's records without notifying animListener, unlike an update that arrives with
     * an empty list.
     */
    fun removeHost(hostId: Long) {
        hostResMap.remove(hostId)
        hostLottieMap.remove(hostId)
    }

    /**
     * Despite its name, this covers every host in hostResMap. The local host is handled first, and
     * it is skipped in the loop so it is not processed twice.
     */
    fun refreshLocalHostResources() {
        downloadHostResources(hostResMap.get(localHostId), localHostId)
        for (i in 0 until hostResMap.size()) {
            val uid = hostResMap.keyAt(i)
            val data = hostResMap.valueAt(i)
            if (uid == localHostId) {
                // 主播处理已在前面完成
                continue
            }
            downloadHostResources(data, uid)
        }
    }

    private fun registerLottieListener() {
        // Registration is posted to the handler instead of done directly in the constructor, so
        // the listener becomes active only when the posted task runs.
        leakHandler.post {
            LottieDownloadManager.getInstance().addListener(this@PetResourceManager)
        }
    }

    private fun unregisterLottieListener() {
        LottieDownloadManager.getInstance().removeListener(this@PetResourceManager)
    }

    fun updatePetResData(hostId: Long, resList: MutableList<PetAnimationResp>?) {
        // Ids of 0 or less are rejected before any state changes.
        if (hostId <= 0) {
            AppLogger.liveInfo(TAG, "updatePetResData  uid is error  ,uid :$hostId, return")
            return
        }
        val oldData = hostResMap[hostId]
        var newData: SparseArray<PetAnimationResp>? = null
        // Entries are keyed by type, so when several items share a type the last one wins. A null
        // or empty list leaves newData null.
        resList?.let {
            for (item in it) {
                if (newData == null) {
                    newData = SparseArray()
                }
                newData?.put(item.type, item)
            }
        }

        // The next branches cover the four empty and non-empty combinations of old and new data.
        // Since elvis binds tighter than the comparisons, a null map counts as size 0.
        if (oldData?.size ?: 0 == 0 && newData?.size ?: 0 == 0) {
            AppLogger.liveInfo(
                TAG,
                "updatePetResData  old data is empty ," + "new data is empty ,uid :" + hostId + ", return"
            )
            return
        }
        if (oldData?.size ?: 0 == 0 && newData?.size ?: 0 > 0) {
            AppLogger.liveInfo(
                TAG,
                "updatePetResData  old data is empty , new data is not empty ,uid :$hostId"
            )
            hostResMap.put(hostId, newData)
            // oldData is null or empty here, so each lottieId in newData is treated as newly
            // added.
            compareAndDownloadRes(hostId, oldData, newData)
        } else if (oldData?.size ?: 0 > 0 && newData?.size ?: 0 == 0) {
            AppLogger.liveInfo(
                TAG,
                "updatePetResData  old data is not empty ,"
                    + "new data is  empty ,uid :$hostId"
            )
            hostResMap.remove(hostId)
            // The host is removed as a whole. compareAndDownloadRes is not called, so no per-type
            // onResourceRemoved is sent.
            animListener?.onHostRemoved(hostId)
        } else if (oldData?.size ?: 0 > 0 && newData?.size ?: 0 > 0) {
            if (oldData == null || newData == null) {
                return
            }
            // An unchanged map returns early, so repeated identical updates trigger no downloads
            // and no callbacks.
            if (isSameResources(oldData, newData!!)) {
                AppLogger.liveInfo(
                    TAG,
                    "updatePetResData ： old data 、 new data is same  ," + "uid :" + hostId + ", return"
                )
                return
            }
            AppLogger.liveInfo(
                TAG,
                "updatePetResData  old data is not empty ,new data is not "
                    + " empty , data has change  ,"
                    + "uid :" + hostId
            )
            hostResMap.put(hostId, newData)
            compareAndDownloadRes(hostId, oldData, newData)
        }
    }

    override fun onLottieDownloadStart(source: DataFileResource) {
    }

    override fun onLottieDownloadComplete(source: DataFileResource) {
        // Only resources of file type 51 concern this class.
        if (source.resourceFileType != 51) {
            return
        }
        if (!hasLottieInHosts(source.id)) {
            return
        }
        // The completion event alone is not trusted. The manager's validity check must pass before
        // anything is reported.
        if (!checkLottieExist(source.id)) {
            AppLogger.liveInfo(
                TAG,
                " pet anim source download finish" + " ,but source file not exist, " + "source.id  = " + source.id
            )
            return
        }
        val animTypes = getAnimTypesByLottieId(source.id)
        if (animTypes.isNotEmpty()) {
            val filterTypes = ArrayList<Int>()
            for (item in animTypes) {
                if (this.animTypes.contains(item)) {
                    filterTypes.add(item)
                }
            }
            if (filterTypes.isEmpty()) {
                return
            }
            // For example, an id switched in through handleResourceChange case 3 is reported once
            // through onDownloadSuccess and then unmarked. Any later completion of the same id
            // goes to onDownloadFinish.
            if (downloadingIds.contains(source.id)) {
                callback?.onDownloadSuccess(filterTypes, source.id)
                downloadingIds.remove(source.id)
            } else {
                callback?.onDownloadFinish(filterTypes, source.id)
            }
        } else {
            AppLogger.liveInfo(
                TAG,
                " pet anim source download finish ," + "but anim type is null, source.id  = " + source.id
            )
        }
    }

    override fun onLottieDownloadError(source: DataFileResource) {
        if (source.resourceFileType != 51) {
            return
        }
        AppLogger.liveInfo(
            TAG,
            " pet anim source download error, source.id  = " + source.id
        )
        // Removing the id here means a later successful download of it reports through
        // onDownloadFinish instead.
        downloadingIds.remove(source.id)
    }

    fun release() {
        // Unregistering, clearing state and nulling both listeners means later download events
        // reach nothing. Clearing the handler drops any queued posts.
        unregisterLottieListener()
        downloadingIds.clear()
        hostResMap.clear()
        callback = null
        animListener = null
        pendingLottieIds.clear()
        leakHandler.removeCallbacksAndMessages(null)
    }
}
