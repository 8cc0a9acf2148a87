/*
 * Collects options for the live interaction screen through chained setters, writes them into a
 * Bundle, and reads them back. Tabs are stored as InteractLineType ordinals, so written and read
 * values match only while the enum keeps its order. The companion decides from a room business
 * type whether PK or line connection is blocked, and can post a toast when it is. PK settings come
 * from the caller or, when null, from JSON cached in shared preferences.
 */
package com.solrino.room.liveinteract.data

import android.os.Build
import android.os.Bundle
import app.appinit.AppResources
import com.solrino.base.network.BaseData
import com.solrino.base.utils.GsonUtil
import com.solrino.base.utils.SpUtils
import com.solrino.base.utils.toast.ToastUtils
import com.solrino.room.R
import com.solrino.room.core.LiveSdkDelegate
import com.solrino.room.liveinteract.adapter.InteractLineType
import com.solrino.room.pk.data.DataPkSettings

class LiveInteractArgs private constructor(): BaseData {

    companion object {
        private const val ARG_SELECTED_TAB_TYPE = "arg_selected_tab_type"

        private const val ARG_HIDE_TAB_TYPE = "arg_hide_tab_type"

        private const val ARG_FROM_SETTING = "arg_from_setting"

        private const val ARG_DATA_PK_SETTING = "arg_data_pk_setting"

        private const val ARG_ROOM_INFO_FUNC_TYPE = "arg_room_info_func_type"

        /**
         * Means no room function type was set: buildBundle skips it, and getArgs restores it when
         * the key is absent.
         */
        private const val DEFAULT_ROOM_FUNC_TYPE = -1

        @JvmStatic
        fun create() = LiveInteractArgs()

        @JvmStatic
        fun isAgoMultiMic(roomBizType: Int, version: Int): Boolean =
            LiveSdkDelegate.isMobileAgoraRoomType(roomBizType) && version > 4

        @JvmStatic
        @JvmOverloads
        fun isInterceptPk(roomBizType: Int, multiInteractVersion: Int, isShowToast: Boolean = false): Boolean {
            return when {
                LiveSdkDelegate.isOBSVideoRoomType(roomBizType)
                        || LiveSdkDelegate.isPCRoomType(roomBizType)
                        || isAgoMultiMic(roomBizType, multiInteractVersion) -> {
                    if (isShowToast) {
                        ToastUtils.postResource(R.string.live_toast_pk_not_supported)
                    }
                    return true
                }
                else -> false
            }
        }

        @JvmStatic
        @JvmOverloads
        fun isInterceptLine(roomBizType: Int, isShowToast: Boolean = false): Boolean {
            return when {
                LiveSdkDelegate.isOBSVideoRoomType(roomBizType) -> {
                    if (isShowToast) {
                        ToastUtils.postResource(R.string.toast_voice_connect_wrong_room_type_obs)
                    }
                    return true
                }
                !LiveSdkDelegate.isMobileAudioRoomType(roomBizType) -> {
                    true
                }
                else -> {
                    false
                }
            }
        }
    }

    /**
     * 选中的tab
     */
    private var selectedTab: InteractLineType? = null

    /**
     * 隐藏的tab类型列表
     */
    private val hideTypeList by lazy { mutableListOf<InteractLineType>() }

    /**
     * 是否从设置页来的
     */
    private var fromSetting: Boolean = false

    /**
     * PK的数据，有可能为空
     */
    private var dataPkSetting: DataPkSettings? = null

    /**
     * 房间类型
     */
    private var roomFuncType: Int = DEFAULT_ROOM_FUNC_TYPE

    fun getSelectedTab() = selectedTab

    fun getFromSetting() = fromSetting

    fun getDataPkSetting() = dataPkSetting

    fun getRoomFuncType() = roomFuncType

    /**
     * 设置选中的tab
     */
    fun setSelectedTab(selectedTab: InteractLineType): LiveInteractArgs {
        this.selectedTab = selectedTab
        return this
    }

    /**
     * 设置需要隐藏的tab类型
     */
    fun addHideType(hideType: InteractLineType): LiveInteractArgs {
        // Duplicates are ignored, so each type appears at most once in the hidden list and in the
        // bundle.
        if (!hideTypeList.contains(hideType)) {
            hideTypeList.add(hideType)
        }
        return this
    }

    /**
     * 设置是否从设置页入口打开
     */
    fun setFromSetting(fromSetting: Boolean): LiveInteractArgs {
        this.fromSetting = fromSetting
        return this
    }

    /**
     * 直播间pk的全局配置数据，可传空，为空时从本地缓存读取
     */
    fun setDataPkSetting(dataPkSetting: DataPkSettings?): LiveInteractArgs {
        // A null argument falls back to the cached JSON. A missing, empty or non-string value, or
        // a parse failure caught by runCatching, leaves dataPkSetting null.
        this.dataPkSetting = dataPkSetting ?: run {
            runCatching {
                val jsonString = SpUtils.get(
                    AppResources.getInstance().getContext(),
                    "PrefsPkSettings",
                    "",
                ) as? String
                if (jsonString.isNullOrEmpty()) {
                    null
                } else {
                    GsonUtil.fromJson(jsonString, DataPkSettings::class.java)
                }
            }.getOrNull()
        }
        return this
    }

    /**
     * 设置房间功能类型
     */
    fun setRoomFuncType(roomFuncType: Int): LiveInteractArgs {
        this.roomFuncType = roomFuncType
        return this
    }

    /**
     * 构建bundle
     */
    fun buildBundle(): Bundle {
        val bundle = Bundle()
        if (selectedTab != null) {
            bundle.putInt(ARG_SELECTED_TAB_TYPE, selectedTab?.ordinal ?: 0)
        }
        if (hideTypeList.isNotEmpty()) {
            // Written only when at least one type is hidden, so when the key is absent getArgs
            // keeps its current list.
            bundle.putIntArray(ARG_HIDE_TAB_TYPE, hideTypeList.map { it.ordinal }.toIntArray())
        }
        bundle.putBoolean(ARG_FROM_SETTING, fromSetting)
        // The default is not written; reading it back still gives -1 through the getInt default.
        if (roomFuncType != - 1) {
            bundle.putInt(ARG_ROOM_INFO_FUNC_TYPE, roomFuncType)
        }
        dataPkSetting?.let {
            bundle.putSerializable(ARG_DATA_PK_SETTING, it)
        }
        return bundle
    }

    /**
     * 从Bundle中解析参数
     */
    fun getArgs(bundle: Bundle?): LiveInteractArgs {
        // A missing key reads as -1, and an ordinal past the enum's range maps to null, so both
        // cases leave selectedTab null instead of throwing.
        selectedTab = bundle?.getInt(ARG_SELECTED_TAB_TYPE, -1)
            ?.takeIf { it >= 0 }
            ?.let { ordinal ->
                InteractLineType.entries.getOrNull(ordinal)
            }

        // The current list is replaced only when the bundle carries the array, and ordinals with
        // no matching entry are dropped.
        bundle?.getIntArray(ARG_HIDE_TAB_TYPE)?.let { array ->
            hideTypeList.clear()
            array.forEach { item ->
                InteractLineType.entries.getOrNull(item)?.let { type ->
                    hideTypeList.add(type)
                }
            }
        }

        // getBoolean returns false for a missing key, so only a null bundle keeps the current
        // value.
        bundle?.getBoolean(ARG_FROM_SETTING)?.let { fromSetting = it }
        roomFuncType = bundle?.getInt(ARG_ROOM_INFO_FUNC_TYPE, - 1) ?: - 1

        // API 33 and above use the typed overload, and older versions cast the result; in both
        // branches a value of another type gives null.
        dataPkSetting = bundle?.let {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                    it.getSerializable(ARG_DATA_PK_SETTING, DataPkSettings::class.java)
                }
                else -> {
                    @Suppress("DEPRECATION")
                    it.getSerializable(ARG_DATA_PK_SETTING) as? DataPkSettings
                }
            }
        }

        return this
    }

    /**
     * 是否开启全局连线开关，默认否
     */
    fun isGlobalLineSwitch(): Boolean {
        // False when no PK settings were passed in or cached.
        return dataPkSetting?.isGlobalLineSwitch ?: false
    }

    /**
     * 是否为默认的房间功能类型
     */
    @JvmOverloads
    fun isDefaultRoomFuncType(roomFuncType: Int = this.roomFuncType): Boolean =
        roomFuncType == DEFAULT_ROOM_FUNC_TYPE

    /**
     * 是否没有可显示的tab
     */
    fun isEmptyShowTab(): Boolean {
        return showTabList().isEmpty()
    }

    fun showTabList(): List<InteractLineType> {
        // Keeps enum order and drops hidden types, so the result is empty only when every type is
        // hidden.
        return if (hideTypeList.isNotEmpty()) InteractLineType.entries.filter { !hideTypeList.contains(it) }
        else InteractLineType.entries
    }

}
