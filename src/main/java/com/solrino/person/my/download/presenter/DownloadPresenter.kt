/*
 * Presenter for one download list screen, filtered by the bizType string that restoreState reads
 * from a Bundle, so restoreState should run before registerAndLoad. registerAndLoad adds
 * downloadListener to MyDownloadDbHelper and requests the list under REQUEST_ID_DOWNLOAD. Results
 * come back through the listener, which drops lists of another bizType and then pushes the count,
 * the rows or the empty state to the view. Item clicks go to the radio module service, the live
 * jump service or a storage-permission check in DownloadDialogHelper, and the report methods send
 * analytics events.
 */
package com.solrino.person.my.download.presenter

import account.ServiceHub
import android.os.Bundle
import chat.JumpServiceLocator
import com.solrino.base.baseclass.mvp.BasePresenter2
import com.solrino.common.analytics.AnalyticsManager
import com.solrino.data.common.BizType
import com.solrino.data.live.DataLiveRoomInfo
import com.solrino.data.radio.DataRadioDramaSet
import com.solrino.person.my.helper.DownloadDialogHelper
import com.solrino.person.my.helper.MyDownloadDbHelper
import com.solrino.person.network.data.DataDownloadItem
import radio2.DownloadListView

class DownloadPresenter : BasePresenter2<DownloadListView>() {

    companion object {
        const val TAG = "MyDownloadFragmentPresenter"

        /**
         * Values sent as the "type" parameter by reportDownloadListShow, chosen from bizType.
         */
        const val TYPE_UNKNOWN = 0
        const val TYPE_RADIO_DRAMA = 1
        const val TYPE_RECORD_SET = 2

        /**
         * MyDownloadTabPresenter loads lists under this same id, so lists it triggers also pass
         * through the bizType filter in downloadListener.
         */
        const val REQUEST_ID_DOWNLOAD = 4098
    }

    /** 标识类型：见[BizType] */
    var bizType: String? = null

    /**
     * Restored from the "businessType" bundle key; Bundle.getInt gives 0 when the key is absent.
     */
    var businessType: Int = 0

    /**
     * MyDownloadDbHelper can call this listener with lists for any type or request, so each result
     * is checked before it reaches the view.
     */
    private val downloadListener = object : MyDownloadDbHelper.DownloadDbListener {
        override fun onListLoaded(
            requestId: Any,
            bizType: String,
            list: List<DataDownloadItem>?
        ) {
            // Only lists requested under REQUEST_ID_DOWNLOAD are filtered by type; lists with any
            // other request id are shown whatever their bizType.
            if (requestId == REQUEST_ID_DOWNLOAD) {
                // 只处理当前类型的结果
                if (this@DownloadPresenter.bizType != bizType) {
                    return
                }
            }

            // The download count is set only for record-set and voice types, and a null list
            // counts as 0.
            if (isRecordSetOrVoice()) {
                ui?.setDownloadCount(list?.size ?: 0)
            }

            // A null list and an empty list both show the empty view, and updateData is not
            // called.
            if (!list.isNullOrEmpty()) {
                ui?.showOrHideEmptyView(false)
                ui?.updateData(list)
            } else {
                ui?.showOrHideEmptyView(true)
            }
        }
    }

    fun reportPlayAllClick() {
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "click_playall_indownload")
            .setEventType("1")
            .commit()
    }

    fun reportRadioDownloadClick(
        radioId: Long,
        radiosetId: Long? = null,
        setType: Int? = null,
        bizTypeValue: Int? = 0,
        audioChargeType: Int? = 0
    ) {
        // radiosetId and setType are added only when non-null, while biz_type and
        // audio_charge_type are always present and fall back to an empty string. For example,
        // reportRadioDownloadClick(5) sends radioId=5, biz_type=0 and audio_charge_type=0, because
        // of the defaults.
        val map = HashMap<String, String>(8).apply {
            put("radioId", radioId.toString())
            if (radiosetId != null) {
                put("radiosetId", radiosetId.toString())
            }
            if (setType != null) {
                put("setType", setType.toString())
            }
            put("biz_type", bizTypeValue?.toString() ?: "")
            put("audio_charge_type", audioChargeType?.toString() ?: "")
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "click_radio_indownload")
            .setEventType("1")
            .setParams(map)
            .commit()
    }

    fun reportLiveDownloadClick(roomId: Long) {
        val map = HashMap<String, String>(2).apply { put("roomid", roomId.toString()) }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "click_live_indownload")
            .setEventType("1")
            .setParams(map)
            .commit()
    }

    fun reportDownloadListShow() {
        // bizType holds the BizType code as a string, so a radio-drama bizType reports type 1, and
        // any other value, including null, reports 0.
        val type = if (bizType == BizType.RADIO_DRAMA.code.toString()) {
            TYPE_RADIO_DRAMA
        } else if (bizType == BizType.RECORD_SET.code.toString()) {
            TYPE_RECORD_SET
        } else {
            TYPE_UNKNOWN
        }
        val map = HashMap<String, String>(2).apply {
            put("type", type.toString())
        }
        AnalyticsManager.getInstance()
            .createEventBuilderForPage(context, "default", "my_download_list_show")
            .setEventType("7")
            .setExtraParams(map)
            .commit()
    }

    /**
     * 直播：检查本地视频后跳转至回放页面
     */
    fun playLocalVideo(item: DataDownloadItem?) {
        // Nothing happens when the item or its roomInfo is null.
        val roomInfo = item?.roomInfo ?: return
        // The check runs against the room's local video URL, and its result goes to
        // onRoomVideoChecked.
        DownloadDialogHelper.requestStoragePermission(context, roomInfo.videoLocalUrl) { checked ->
            onRoomVideoChecked(roomInfo, checked)
        }
    }

    /**
     * 电台：播放单集
     */
    fun playRadioDrama(itemData: DataDownloadItem) {
        val radioDramaSet = itemData.radioDramaSet
        // An item without radioDramaSet is ignored.
        if (radioDramaSet != null) {
            ServiceHub
                .getInstance()
                .radioModuleService
                .playDrama(context, ui.pageName, null, radioDramaSet, false, true, true)
        }
    }

    /**
     * These predicates compare bizType with a BizType code rendered as a string, so a null bizType
     * makes every one of them false.
     */
    fun isRadioDrama(): Boolean {
        return bizType == BizType.RADIO_DRAMA.code.toString()
    }

    fun isRecord(): Boolean {
        return bizType == BizType.RECORD.code.toString()
    }

    fun isVoice(): Boolean {
        return bizType == BizType.VOICE.code.toString()
    }

    private fun isRecordSetOrVoice(): Boolean {
        return bizType == BizType.RECORD_SET.code.toString()
                || bizType == BizType.VOICE.code.toString()
    }

    /**
     * Two lists count as the same only when both are non-empty, have equal size and match on
     * per-type keys in the same order. Two empty lists give false, and so does any bizType other
     * than radio drama, record set and room. For example, lists whose setIds are [1, 2] and [2, 1]
     * differ.
     */
    fun isSameDownloadList(
        list: List<DataDownloadItem>?,
        list1: List<DataDownloadItem>?
    ): Boolean {
        if (list.isNullOrEmpty()) {
            return false
        }
        if (list1.isNullOrEmpty()) {
            return false
        }
        if (list.size != list1.size) {
            return false
        }
        if (bizType == BizType.RADIO_DRAMA.code.toString()) {
            // Radio dramas must also match on the size of each item's setRespList, so a drama that
            // gains a set counts as changed.
            val setList1 = list.map { it?.radioDramaSet?.setId }
            val setList2 = list1.map { it?.radioDramaSet?.setId }
            val radioSetList1 = list.map { it?.radioDrama?.setRespList?.size }
            val radioSetList2 = list1.map { it?.radioDrama?.setRespList?.size }
            return setList1 == setList2 && radioSetList1 == radioSetList2
        }
        if (bizType == BizType.RECORD_SET.code.toString()) {
            val setList1 = list.map { it?.radioDramaSet?.setId }
            val setList2 = list1.map { it?.radioDramaSet?.setId }
            return setList1 == setList2
        }
        if (bizType == BizType.ROOM.code.toString()) {
            val setList1 = list.map { it?.roomInfo?.roomId }
            val setList2 = list1.map { it?.roomInfo?.roomId }
            return setList1 == setList2
        }
        return false
    }

    /**
     * 跳转至直播回放页面
     */
    private fun jumpToPlayBack(info: DataLiveRoomInfo?) {
        // The jump is skipped when there is no context or no room info.
        if (context != null && info != null) {
            JumpServiceLocator.getInstance().liveJumpService
                .jumpToPlayBackActivity(context, ui?.pageName, info)
        }
    }

    private fun onRadioSetAudioChecked(radioDramaSet: DataRadioDramaSet, checked: Boolean) {
        DownloadDialogHelper.playDownloadedSet(context, checked, radioDramaSet)
    }

    /**
     * This opens playback for the room whatever the checked value is.
     */
    private fun onRoomVideoChecked(roomInfo: DataLiveRoomInfo, checked: Boolean) {
        jumpToPlayBack(roomInfo)
    }

    private fun showEmptyViewIfUnsupported() {
        // For any other bizType, including null, the empty view is forced on once the load request
        // has been issued.
        if (bizType != BizType.RADIO_DRAMA.code.toString()
            && bizType != BizType.RECORD_SET.code.toString()
            && bizType != BizType.ROOM.code.toString()
        ) {
            ui?.showOrHideEmptyView(true)
        }
    }

    fun registerAndLoad() {
        // The listener is added before the request, so a result that arrives right away still
        // reaches it.
        MyDownloadDbHelper.getInstance().addListener(downloadListener)
        requestDownloadList()
        showEmptyViewIfUnsupported()
    }

    fun restoreState(bundle: Bundle?) {
        // A null bundle keeps the current bizType and businessType.
        if (bundle == null) {
            return
        }
        bizType = bundle.getString("bizType")
        businessType = bundle.getInt("businessType")
    }

    fun requestDownloadList() {
        MyDownloadDbHelper.getInstance().loadDownloadList(REQUEST_ID_DOWNLOAD, bizType)
    }

    /**
     * 音频专辑：检查本地音频后播放单集
     * 其他：播放列表中的全部单集
     */
    fun playRadioSets(item: DataDownloadItem?, list: MutableList<DataDownloadItem>?) {
        // An item without radioDramaSet does nothing in either branch.
        val radioDramaSet = item?.radioDramaSet ?: return
        // For record sets, only the clicked set plays, after its audio URL passes the storage
        // check.
        if (bizType == BizType.RECORD_SET.code.toString()) {
            DownloadDialogHelper.requestStoragePermission(context, radioDramaSet.setAudioUrl) { checked ->
                onRadioSetAudioChecked(radioDramaSet, checked)
            }
        } else {
            // In the other branch the clicked item is only the precondition. Every item's set is
            // passed in list order, and items without a set become null entries.
            val setList = list?.map { it?.radioDramaSet }
            if (!setList.isNullOrEmpty()) {
                ServiceHub
                    .getInstance()
                    .radioModuleService
                    .openDramaList(context, ui.pageName, setList, false, false, true)
            }
        }
    }

}
