/*
 * Keeps the user's "voice" playlist of drama sets in memory and persists it through
 * PlaylistRepository, storing a save timestamp in shared preferences so a stale in-memory copy can
 * be detected and reloaded. A one-time sync fills the list from visitor ids kept in preferences or
 * from ids fetched from the server, loads details in pages through VoiceListPull, and then sets a
 * pulled flag. Every edit (reset, status update, insert, append, remove) takes a copy from
 * getVoiceList, changes it, writes it back through saveVoiceList and usually notifies the
 * listener. Uploading the id list waits for that pulled flag and skips a list identical to the
 * last successful upload, while checkCanAppend and checkCanInsert run RadioStatusChecker before
 * changing anything.
 */
package com.solrino.radio.voice

import android.os.SystemClock
import account.ServiceHub
import app.appinit.AppResources
import app.log.AppLogger
import app.radio.callback.PlayCallback
import com.google.gson.reflect.TypeToken
import com.solrino.base.network.ApiResponseCallback
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.SharedPreferencesProvider
import com.solrino.basemodule.download.RadioDownloadHelper
import com.solrino.collect.login.account.LoginFactory
import com.solrino.collect.miniplayer.MiniPlayerManager
import com.solrino.data.base.ResponseNoData
import com.solrino.data.common.BizType
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.data.radio.VoicePlayExtra
import com.solrino.radio.network.RadioRequests
import com.solrino.radio.network.data.DataVoiceIdList
import com.solrino.radio.network.response.ResponseGetVoiceIdList
import com.solrino.radio.play.forground.RadioPlayServiceManager
import com.solrino.radio.play.jump.RadioStatusChecker
import com.solrino.radio.play.process.PlaylistRepository
import com.solrino.radio.utils.RadioPrefsUtils
import com.solrino.router.jump.extra.RadioJumpExtra
import net.lanvotro.NetworkUtils2

class VoiceDataModel {

    companion object {
        const val TAG = "VoiceDataModel"

        /**
         * Page size handed to VoiceListPull when detail data is fetched for a list of ids.
         */
        const val PAGE_SIZE = 50

        /**
         * Fallback cap used by getPlayListLimit when no positive limit is stored in preferences.
         */
        const val MAX_PLAY_LIST_SIZE = 500

        const val EVENT_INSERT_HEAD = 0x1001 // 4097

        const val EVENT_INSERT_NEXT = 0x1002 // 4098

        const val EVENT_APPEND = 0x1003 // 4099

        /**
         * Model key sent with the upload, the id fetch and the status check.
         */
        const val MODEL_KEY = "voice_model"

        /**
         * Created once, on first access, under a lock, so all callers share one list cache and one
         * listener.
         */
        @JvmStatic
        val instance: VoiceDataModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            VoiceDataModel()
        }
    }

    /**
     * listen for RadioDramaSet additions, deletions, or modifications
     */
    interface VoiceListListener {
        /**
         * call back the RadioDramaSet operation event when the user listens to the teleplay
         * @param eventType operation type
         * @param dramaId resource Id, which can be empty
         * @param setId resource setId, can be empty
         */
        fun sendVoiceListChangedEvent(eventType: Int, dramaId: Long = 0L, setId: Long = 0L)

        /**
         * call back when the user listens to the TV set lazy loading and initialization
         */
        fun onLoadFinished(isLogin: Boolean)
    }

    /**
     * 用户留听列表上限
     */
    private var playListLimit = 0

    /**
     * Elapsed-realtime stamp of this object's last save; getVoiceList compares it with the stamp
     * stored in preferences to decide whether to reload.
     */
    private var lastUpdateStamp = 0L
    /**
     * Cached list; null until the first load or save.
     */
    private var voiceList: MutableList<DataRadioDramaSet>? = null

    var listener: VoiceListListener? = null

    /**
     * 是否正在拉取留听列表
     */
    private var isFetching = false

    /**
     * load user visitor list
     */
    fun syncVisitorVoiceList() {
        // isFetching is set by fetchVoiceDramaSets and cleared in its completion callback, so a
        // second call during a running fetch is ignored.
        if (isFetching) return
        // do nothing if it has been pulled
        val isPulled = RadioPrefsUtils.getPrefWithAppContext("sp_key_is_pull_voice_list_complete", false) as Boolean
        // The flag is written only after a fetch completes, so once it is true this method never
        // syncs again.
        if (isPulled) return
        // if it is not login, pull local id list
        if (!LoginFactory.getInstance().loginUtil.isLogin) {
            // May be null when the stored JSON cannot be parsed; it is passed to the fetch
            // unchanged.
            val idList = getVisitorVoiceIdsLocal()
            fetchVoiceDramaSets(idList) {
                RadioPrefsUtils.putPrefWithAppContext("sp_key_is_pull_voice_list_complete", true)
            }
        } else {
            // Logged-in users get their ids from the server; the pulled flag is set in that path's
            // callback.
            pullVoiceIdList()
        }
    }

    /**
     * reset voiceList
     */
    fun resetVoiceList() {
        val currentList = getVoiceList()
        var itemToPreserve: DataRadioDramaSet? = null
        // The set currently playing from the voice list survives the reset, found by equals on the
        // copied list.
        if (RadioPlayServiceManager.getInstance().isFromVoice) {
            val currentItem = RadioPlayServiceManager.getInstance().currentSet
            val currentIndex = currentList?.indexOf(currentItem) ?: -1
            if (currentIndex != -1) {
                itemToPreserve = currentList?.get(currentIndex)
            }
        }

        // The list ends up empty or holding only the playing set; saving with isLogin true fires
        // onLoadFinished(true).
        currentList?.clear()
        if (itemToPreserve != null) {
            currentList?.add(itemToPreserve)
        }
        saveVoiceList(currentList, true, true)
        listener?.sendVoiceListChangedEvent(EVENT_APPEND)
    }

    /**
     * update RadioDramaSet status
     */
    fun updateSetStatus(setStatus: Int, curRadioDramaSet: DataRadioDramaSet?, isLogin: Boolean) {
        val listData = getVoiceList()
        listData?.let {
            // Sets the status on every entry equal to curRadioDramaSet.
            for (dramaSet in it) {
                if (dramaSet != null && dramaSet == curRadioDramaSet) {
                    // Returns without saving as soon as an equal entry already has this status, so
                    // nothing is written in that case.
                    if (dramaSet.status == setStatus) return
                    dramaSet.status = setStatus
                }
            }
        }
        saveVoiceList(listData, isLogin, false)
    }

    /**
     * Makes the given list the cache (null becomes an empty list), writes it under "voiceList" and
     * stores a fresh stamp; onLoadFinished fires only when isLogin is true and receives isLoading.
     */
    fun saveVoiceList(datas: MutableList<DataRadioDramaSet>?, isLogin: Boolean, isLoading: Boolean) {
        if (datas != null) {
            voiceList = datas
        } else {
            voiceList = ArrayList()
        }
        // The same value is stored in preferences below, so the next getVoiceList on this object
        // sees matching stamps and skips a reload.
        lastUpdateStamp = SystemClock.elapsedRealtime()
        PlaylistRepository.getInstance().writePlaylist(AppResources.getInstance().context, voiceList, "voiceList")
        SharedPreferencesProvider.putValue(
            AppResources.getInstance().context,
            "sp_key_voice_list_save_stamp",
            lastUpdateStamp
        )
        if (isLogin) {
            listener?.onLoadFinished(isLoading)
        }
    }

    /**
     * Reloads from the repository when the cache is null or the stored stamp differs from this
     * object's last save; returns a new ArrayList, so callers can change it freely but must pass
     * it to saveVoiceList to keep their changes.
     */
    fun getVoiceList(): MutableList<DataRadioDramaSet>? {
        val saveStamp =
            SharedPreferencesProvider.getValue(AppResources.getInstance().context, "sp_key_voice_list_save_stamp", 0L) as Long
        if (lastUpdateStamp != saveStamp || voiceList == null) {
            voiceList = PlaylistRepository.getInstance()
                .queryPlaylist(AppResources.getInstance().context, "voiceList")
        }
        return if (voiceList != null) ArrayList(voiceList!!) else null
    }

    /* ------------------保存在服务器的留言列表-------------------*/

    /**
     * report voice id list
     * 上报Voice id数据结构
     */
    @JvmName("reportVoiceIdList")
    fun saveVoiceIdListToServer() {

        // Nothing is uploaded without an account.
        if (ServiceHub.getInstance().accountService.account == null) return
        AppLogger.common(TAG, "saveVoiceIdListToServer() called")

        val isPull = RadioPrefsUtils.getPrefWithAppContext("sp_key_is_pull_voice_list_complete", false) as Boolean
        // No upload happens before the initial pull has set the flag.
        if (!isPull) {
            AppLogger.common(TAG, "saveVoiceIdListToServer return , isPullVoiceListComplete = false")
            return
        }

        val dataList = getVoiceList()
        // A null entry yields a null id; a null list is sent as an empty list.
        val idList = dataList?.map { it?.setId } ?: emptyList()

        val strIdList = GsonUtil.toJson(idList)

        val lastStrIdList = RadioPrefsUtils.getPrefWithAppContext("sp_key_last_report_voice_id_list", "")
        // Duplicate suppression works by comparing the JSON text with the last successfully
        // uploaded JSON.
        if (strIdList == lastStrIdList) {
            AppLogger.common(TAG, "saveVoiceIdListToServer return , repeat report ")
            return
        }

        AppLogger.common(TAG, "saveVoiceIdListToServer report server")
        val requester = RadioRequests.getInstance()
        val voiceIdList = DataVoiceIdList()
        voiceIdList.ids = idList
        requester.uploadVoiceList(MODEL_KEY, voiceIdList, object : ApiResponseCallback<ResponseNoData>() {
            override fun onSuccess(response: ResponseNoData?) {
                // A null response counts as success; only a response that reports failure skips
                // recording.
                if (response != null && !response.isSuccess) {
                    AppLogger.common(TAG, "saveVoiceIdListToServer failure")
                    return
                }
                // Recorded only on success, so after a failed upload the same list is sent again
                // on the next call.
                RadioPrefsUtils.putPrefWithAppContext("sp_key_last_report_voice_id_list", strIdList)
            }

            override fun onFailure2(throwable: Throwable) {
                AppLogger.common(TAG, "saveVoiceIdListToServer failure , season throwable = $throwable")
            }
        })
    }

    /**
     * get visitor voiceId list
     * 从本地sp中读取列表数据
     */
    fun getVisitorVoiceIdsLocal(): List<Long>? {
        val strList = RadioPrefsUtils.getPrefWithAppContext("sp_key_visitor_voice_id_list", "") as String
        var ids: List<Long>? = null
        // On a parse failure the error is logged and null is returned.
        try {
            ids = GsonUtil.fromJsonType<List<Long>>(strList, (object : TypeToken<List<Long>>() {

            }).type)
        } catch (e: Exception) {
            AppLogger.common(TAG, "getVoiceIdListFromNative failure e = $e")
        }
        return ids
    }

    /**
     * save visitor voiceId list
     * 将数据保存的本地sp中
     */
    fun saveVisitorVoiceIds() {
        // Stores the set ids in list order, nulls included, under the visitor key that
        // syncVisitorVoiceList reads for users who are not logged in.
        val coll = getVoiceList()
        val idList = mutableListOf<Long?>()
        coll?.let {
            for (data in it) {
                idList.add(data?.setId)
            }
        }
        RadioPrefsUtils.putPrefWithAppContext("sp_key_visitor_voice_id_list", GsonUtil.toJson(idList))
    }

    /**
     * 从服务器端拉取ID列表
     */
    fun pullVoiceIdList() {
        val requester = RadioRequests.getInstance()
        // If the response or its data is null, nothing is fetched and the pulled flag stays unset,
        // so a later sync tries again.
        requester.fetchVoiceIdList(MODEL_KEY, object : ApiResponseCallback<ResponseGetVoiceIdList>() {
            override fun onSuccess(response: ResponseGetVoiceIdList?) {
                if (response != null) {
                    val data = response.data
                    if (data != null) {
                        fetchVoiceDramaSets(data.data) {
                            RadioPrefsUtils.putPrefWithAppContext("sp_key_is_pull_voice_list_complete", true)
                        }
                    }
                }
            }

            override fun onFailure2(throwable: Throwable) {
                AppLogger.common(TAG, "pullVoiceIdList failure , season throwable = $throwable")
            }
        })
    }

    /**
     * 拉取留听完整详情列表数据
     */
    fun fetchVoiceDramaSets(idList: List<Long>?, onSuccess: (() -> Unit)? = null) {
        // Stays true until the completion lambda runs; if that lambda is never called,
        // syncVisitorVoiceList keeps returning early.
        isFetching = true
        VoiceListPull(idList, ServiceHub.getInstance().accountService.uidOrVisitorId, PAGE_SIZE) { voiceList ->
            isFetching = false
            // While playing from the voice list, the fetched list is saved without onLoadFinished,
            // then the playing set is moved or added to the front, which saves again and fires
            // onLoadFinished(true).
            if (RadioPlayServiceManager.getInstance().isFromVoice) {
                val currentSet = RadioPlayServiceManager.getInstance().currentSet
                saveVoiceList(voiceList, false, false)
                insertSetAtFront(currentSet, true, true)
            } else {
                saveVoiceList(voiceList, true, true)
            }
            // The listener is notified before onSuccess, which is where callers set the pulled
            // flag.
            listener?.sendVoiceListChangedEvent(EVENT_INSERT_HEAD)
            onSuccess?.invoke()
        }.start()
    }

    /* ------------------保存在服务器的留言列表-------------------*/

    fun hasDownloadedExtraSets(): Boolean {
        val wifi = NetworkUtils2.isWifi(AppResources.getInstance().context)
        val voiceList = getVoiceList() ?: return false

        // Starts at index 1, so the first entry never counts. On Wi-Fi, an entry with status 2 is
        // enough; otherwise an entry must have a download record. Example: on Wi-Fi, [A, B] with B
        // at status 2 gives true, while a one-item list gives false.
        for (i in 1 until voiceList.size) {
            val item = voiceList[i] ?: continue
            if (wifi) {
                if (item.status == 2) {
                    return true
                }
            } else {
                if (isDownloaded(item)) {
                    return true
                }
            }
        }
        return false
    }

    fun isCurrentlyPlaying(radioDramaSet: DataRadioDramaSet?): Boolean {
        // Requires a visible mini player that is not in live playback, then matches setId,
        // radioDramaId and blockId rather than using equals.
        val currentSet = RadioPlayServiceManager.getInstance().currentSet ?: return false
        if (!MiniPlayerManager.getInstance().isVisible) return false
        if (MiniPlayerManager.getInstance().isLivePlaybackActive) return false
        return radioDramaSet != null && currentSet.setId == radioDramaSet.setId &&
                currentSet.radioDramaId == radioDramaSet.radioDramaId && currentSet.blockId == radioDramaSet.blockId
    }

    private fun isDownloaded(radioDramaSet: DataRadioDramaSet?): Boolean {
        if (radioDramaSet == null) return false
        val result = RadioDownloadHelper.getInstance().queryDownloadedSet(
            radioDramaSet.setId,
            radioDramaSet.radioDramaId,
            DataRadioDramaSet::class.java,
            AppResources.getInstance().context
        )
        // Counts as downloaded only when the download store returns a record carrying an extra
        // object.
        return result?.extraObject != null
    }

    /**
     * check can append Item
     */
    fun checkCanAppend(radioDramaSet: DataRadioDramaSet?, callback: ((Boolean) -> Unit)?) {
        if (radioDramaSet == null) {
            callback?.invoke(false)
            return
        }
        val radioDramaId = radioDramaSet.radioDramaId
        val setId = radioDramaSet.setId
        // If either id is null, checkVoiceAccess returns without calling back, so callback is
        // never invoked.
        checkVoiceAccess(radioDramaId, setId) {
            if (it) {
                // 当前点击事件是追加跳转事件， 如果当前列表数据已达上限，则提示用户已达列表上限
                if ((getVoiceList()?.size ?: 0) >= getPlayListLimit()) {
                    callback?.invoke(false)
                } else {
                    // appendSet moves an existing entry to the end instead of duplicating it.
                    appendSet(radioDramaSet, true, false)
                    callback?.invoke(true)
                }
            } else {
                callback?.invoke(false)
            }
        }
    }

    /**
     * check can insert Item
     * 从播放跳转到当前剧集
     */
    fun checkCanInsert(radioDramaSet: DataRadioDramaSet?, callback: ((Boolean) -> Unit)?) {
        if (radioDramaSet == null) {
            callback?.invoke(false)
            return
        }
        val radioDramaId = radioDramaSet.radioDramaId
        val setId = radioDramaSet.setId
        checkVoiceAccess(radioDramaId, setId) {
            if (it) {
                val currentSize = getVoiceList()?.size ?: 0
                // When the set already heads the list, true is returned with no change.
                if (currentSize >= 1 && radioDramaSet == getVoiceList()?.get(0)) {
                    // 原数据已存在，并且列表首部就是当前数据时, 不重复处理
                    callback?.invoke(true)
                    return@checkVoiceAccess
                }
                // An existing set is only moved to index 1, so the list does not grow and no limit
                // check is needed.
                if (containsSet(radioDramaSet)) {
                    insertSetAt(EVENT_INSERT_NEXT, radioDramaSet, true, false)
                    callback?.invoke(true)
                } else {
                    // 当前点击事件是追加跳转事件， 如果当前列表数据已达上限，则提示用户已达列表上限
                    if (currentSize >= getPlayListLimit()) {
                        callback?.invoke(false)
                    } else {
                        // Goes to index 1, or to index 0 when the list is empty.
                        insertSetAt(EVENT_INSERT_NEXT, radioDramaSet, true, false)
                        callback?.invoke(true)
                    }
                }
            } else {
                callback?.invoke(false)
            }
        }
    }

    /**
     * Cached after the first positive read, so later changes to the stored limit are not picked
     * up; a stored 0 or missing value becomes 500.
     */
    private fun getPlayListLimit(): Int {
        if (playListLimit != 0) return playListLimit
        playListLimit = RadioPrefsUtils.getPrefWithAppContext("sp_key_drama_play_list_limit", 0) as Int
        if (playListLimit == 0) {
            playListLimit = MAX_PLAY_LIST_SIZE
        }
        return playListLimit
    }

    /**
     * True when the set carries no audio url to play, so its details must be fetched first.
     */
    fun hasNoPlayableAudio(radioDramaSet: DataRadioDramaSet?) = radioDramaSet == null || radioDramaSet.setAudioUrl.isNullOrEmpty()

    /**
     * Uses equals on a fresh copy of the list.
     */
    fun containsSet(radioDramaSet: DataRadioDramaSet?) = getVoiceList()?.contains(radioDramaSet) ?: false

    /**
     * PlayCallbackAdapter turns the checker's onSuccess into true and onError into false.
     */
    private fun checkVoiceAccess(radioDramaId: Long? = 0L, setId: Long? = 0L, callback: ((Boolean) -> Unit)?) {
        if (radioDramaId == null || setId == null) return
        val context = AppResources.getInstance().context
        RadioStatusChecker.checkStatusAndPlay(
            context,
            MODEL_KEY,
            setId,
            radioDramaId,
            PlayCallbackAdapter(callback)
        )
    }

    /**
     * append element to voice list
     */
    fun appendSet(radioDramaSet: DataRadioDramaSet?, isLogin: Boolean, isLoading: Boolean) {
        insertSetAt(EVENT_APPEND, radioDramaSet, isLogin, isLoading)
    }

    /**
     * insert element to first voice list
     */
    fun insertSetAtFront(radioDramaSet: DataRadioDramaSet?, isLogin: Boolean, isLoading: Boolean) {
        insertSetAt(EVENT_INSERT_HEAD, radioDramaSet, isLogin, isLoading)
    }

    /**
     * insert element to first voice list; while another set of the voice list is playing,
     * that playing set is appended again afterwards
     */
    fun updateCurrentSet(radioDramaSet: DataRadioDramaSet?) {
        if (radioDramaSet == null) return
        // Example: B is playing from the voice list and A comes in. A goes to the front with
        // isLogin false, so there is no onLoadFinished; then B is moved to the end and fires
        // onLoadFinished(false). When A is B, or playback is not from the voice list, only the
        // front insert runs, with isLogin true.
        val isFromVoice = RadioPlayServiceManager.getInstance().isFromVoice
        val currentSet = RadioPlayServiceManager.getInstance().currentSet
        val isCurrent = radioDramaSet == currentSet
        val keepCurrent = isFromVoice && !isCurrent
        insertSetAtFront(radioDramaSet, !keepCurrent, false)
        if (keepCurrent) {
            appendSet(currentSet, true, false)
        }
    }

    private fun insertSetAt(eventType: Int, radioDramaSet: DataRadioDramaSet?, isLogin: Boolean, isLoading: Boolean) {
        if (radioDramaSet == null) return
        val currentList = getVoiceList()
        if (currentList != null) {
            val isContain = currentList.contains(radioDramaSet)
            // Removing first keeps each set listed once, so an existing set is moved rather than
            // duplicated.
            if (isContain) {
                currentList.remove(radioDramaSet) // need remove if exist
            }
            // if a new item is added to a full list, remove the last item
            if (!isContain && currentList.size == getPlayListLimit()) {
                currentList.removeAt(getPlayListLimit() - 1)
            }
            // The index is computed after removal, so for example an append moves an existing set
            // to the true end.
            currentList.add(getInsertIndex(currentList, eventType), radioDramaSet)
            saveVoiceList(currentList, isLogin, isLoading)
            // The listener receives EVENT_INSERT_HEAD whichever event type decided the position.
            listener?.sendVoiceListChangedEvent(EVENT_INSERT_HEAD, radioDramaSet.radioDramaId, radioDramaSet.setId)
        }
    }

    /**
     * HEAD maps to 0, NEXT to 1 (0 for an empty list), APPEND to the current size, and any other
     * code to 0.
     */
    private fun getInsertIndex(dataList: List<DataRadioDramaSet>?, eventType: Int): Int {
        val currentSize = dataList?.size ?: 0
        return when (eventType) {
            EVENT_INSERT_HEAD -> 0
            EVENT_INSERT_NEXT -> if (currentSize > 0) 1 else 0
            EVENT_APPEND -> currentSize
            else -> 0
        }
    }

    /**
     * remove an item from voice list
     */
    fun removeSet(radioDramaSet: DataRadioDramaSet?, isLogin: Boolean, isLoading: Boolean): Boolean {
        if (radioDramaSet == null) return false
        val currentList = getVoiceList()

        // 禁止删除播放列表中最后一条广播剧
        val isFromVoiceList = RadioPlayServiceManager.getInstance().isFromVoice
        // While playing from the voice list, the only remaining entry cannot be removed.
        if (currentList != null && currentList.size == 1 && isFromVoiceList) {
            return false
        }
        // 禁止删除播放列表中所有已下载资源
        if (isFromVoiceList && !hasDownloadedExtraSets() && radioDramaSet.status == 2) {
            return false
        }

        // Removal uses equals; if the set is absent, the list is still saved, the listener still
        // fires and true is returned.
        currentList?.remove(radioDramaSet)
        saveVoiceList(currentList, isLogin, isLoading)
        // Removals reach the listener as EVENT_INSERT_NEXT.
        listener?.sendVoiceListChangedEvent(EVENT_INSERT_NEXT, radioDramaSet.radioDramaId, radioDramaSet.setId)
        return true
    }

    /**
     * judge if list is same
     */
    fun isSameList(originList: List<DataRadioDramaSet>?, newList: List<DataRadioDramaSet>?): Boolean {
        // A null on either side gives false, even when both are null.
        if (originList == null || newList == null) return false
        if (originList.size != newList.size) return false

        for (i in originList.indices) {
            val oldItem = originList[i] ?: return false
            val newItem = newList[i] ?: return false
            // Compares position by position, checking equals plus status and both purchase flags,
            // so a reordered list or a changed purchase state counts as different.
            if (oldItem != newItem
                || oldItem.status != newItem.status
                || oldItem.isBuy != newItem.isBuy
                || oldItem.isRadioDramaBuy != newItem.isRadioDramaBuy
            ) {
                return false
            }
        }

        return true
    }

    /**
     * convert listenExtra
     * @param listenExtra listen extra
     * @param jumpExtra jump extra
     */
    fun convertListenExtra(listenExtra: VoicePlayExtra?, jumpExtra: RadioJumpExtra?) {
        val extraParams = listenExtra?.extraParams
        // Both values come from the listen extra's parameter map; either may be absent.
        val bizType = extraParams?.get("extra_key_biz_type")
        val listenId = extraParams?.get("extra_key_listen_id")

        // A bizType that is not an Int is treated as 0, so only an Int equal to the listen-list
        // code, with a listen id present, switches the jump extra to the record type and copies
        // the parameters.
        if (bizType != null && listenId != null &&
            (bizType as? Int ?: 0) == BizType.LISTEN_LIST.code
        ) {
            jumpExtra?.bizType = BizType.RECORD.code
            jumpExtra?.extraParams = listenExtra?.extraParams
        }
    }

    /**
     * create radioJumpExtra for shuffle list
     */
    fun createShuffleExtra(): RadioJumpExtra {
        // Jump extra that allows the list to be shuffled.
        return RadioJumpExtra.build()
            .setComeFrom(5)
            .setCanShuffleList(true)
    }

    /**
     * create radioJumpExtra for record list
     */
    fun createRecordExtra(): RadioJumpExtra {
        // Jump extra that does not allow the list to be shuffled.
        return RadioJumpExtra.build()
            .setComeFrom(11)
            .setCanShuffleList(false)
    }

    /**
     * Adapts the status checker's PlayCallback to the Boolean callback used by checkCanAppend and
     * checkCanInsert.
     */
    private class PlayCallbackAdapter(private val callback: ((Boolean) -> Unit)?) : PlayCallback {

        override fun onSuccess() {
            callback?.invoke(true)
        }

        override fun onError(code: Int) {
            callback?.invoke(false)
        }
    }
}
